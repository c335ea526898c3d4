/*
 * Runs series search on a shared search fragment base, which asks this class for its filter, item
 * click and retry listeners and calls refreshIfIdle and observeItems. Keyboard filter state is
 * mapped into a SeriesFilter and applied for the playlist id from the navigation arguments, but
 * only when it differs from the current filters. The view model's state is collected onto the
 * adapter: errors show a message, success submits the mapped items when they changed, and idle
 * clears the list.
 */
package com.cyleto.ui.vod.series.search

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.RequestManager
import com.cyleto.ui.viewmodels.main.MainViewModel
import app.ui.state.UiState as Event
import com.cyleto.ui.viewmodels.vod.series.search.SeriesSearchViewModel
import navigation.SeriesDetailsAction as SeriesDetailsDirection
import filters.SeriesFilter
import app.keyboard.state.FiltersState
import kotlinx.coroutines.flow.collectLatest
import mappers.toFilter as toDomain
import util.showError as showToast
import model.SeriesItem
import model.toSearchItems
import search.SearchFragmentArgs
import search.SearchFragmentBase

class SeriesSearchFragment : SearchFragmentBase<SeriesSearchViewModel>() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Fragment-scoped, so search state lives with this fragment, while mainViewModel is shared
     * with the activity.
     */
    val searchViewModel: SeriesSearchViewModel by viewModels()
    override val mainViewModel: MainViewModel by activityViewModels()
    private val args: SearchFragmentArgs by navArgs()

    override lateinit var glide: RequestManager

    override fun getFiltersListener(): (FiltersState) -> Unit {
        return filtersListener
    }

    override fun getItemClickListener(): (SeriesItem) -> Unit {
        // Navigates to the clicked item's series details; the two false flags are passed as they
        // stand.
        return { item -> findNavController().navigate(SeriesDetailsDirection(item.seriesId, false, false)) }
    }

    override fun getRetryListener(): () -> Unit {
        // Retries the page currently held in state rather than restarting from the first page.
        return { searchViewModel.retry(searchViewModel.state.value.page) }
    }

    private val filtersListener: (FiltersState) -> Unit = { filtersState ->
        val filters = SeriesFilter(
            query = filtersState.query,
            category = filtersState.selectedKeyboardFilterGenre.toDomain(),
            language = filtersState.selectedKeyboardFilterLanguage.toDomain()
        )

        if (searchViewModel.state.value.filters != filters) {
            searchViewModel.applyFilters(args.playlistId, filters)
        }
    }

    override fun refreshIfIdle() {
        // Loads whenever the state is anything but Success, so loading, error and idle states all
        // trigger a load.
        if (searchViewModel.state.value.uiState !is Event.Success) {
            searchViewModel.load(args.playlistId)
        }
    }

    override suspend fun observeItems() {
        // collectLatest cancels handling of an older state once a newer one arrives; a loading
        // state leaves the list untouched.
        searchViewModel.state.collectLatest { state ->
            when (val ui = state.uiState) {

                is Event.LoadingState -> {
                }

                is Event.ErrorState -> {
                    // requireActivity throws when the fragment is not attached, and any exception
                    // raised while showing the message is swallowed, so a late error state does
                    // not end the collector.
                    try {
                        showToast(requireActivity(), ui.errorText)
                    } catch (e: Exception) {
                        // ignored
                    }
                }

                is Event.Success -> {
                    val items = state.items.toSearchItems()
                    // Comparing with the adapter's current list skips resubmitting an equal list.
                    if (items != adapter.currentList) {
                        adapter.submitList(items)
                    }
                }

                is Event.IdleState -> {
                    adapter.submitList(emptyList())
                }
            }
        }
    }
}
