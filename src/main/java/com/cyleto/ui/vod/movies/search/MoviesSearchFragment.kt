/*
 * Shows movie search results for one category, taking the category id from the navigation
 * arguments. State from the search view model is collected into the list adapter. Errors are shown
 * to the user and the list is cleared when the state is idle. Keyboard filter changes, retries and
 * item clicks are sent to the view model or to navigation.
 */
package com.cyleto.ui.vod.movies.search

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.RequestManager
import com.cyleto.ui.viewmodels.main.MainViewModel
import app.ui.state.UiState
import com.cyleto.ui.viewmodels.vod.movies.search.MoviesSearchViewModel
import app.ui.movies.MovieDetailsAction
import filters.SearchFilters
import app.keyboard.state.FiltersState
import kotlinx.coroutines.flow.collectLatest
import mappers.toFilter
import models.MovieItem
import models.toMovieItems
import util.showError
import vodsearch.BaseSearchFragment
import vodsearch.SearchFragmentArgs

class MoviesSearchFragment : BaseSearchFragment<MoviesSearchViewModel>() {

    lateinit var glide: RequestManager

    override val mainViewModel: MainViewModel by activityViewModels()

    val searchViewModel: MoviesSearchViewModel by viewModels()

    private val navArgs: SearchFragmentArgs by navArgs()

    override suspend fun observeItems() {
        // collectLatest cancels handling of the previous state as soon as a newer one is emitted.
        searchViewModel.uiState.collectLatest {
            when (it.state) {
                is UiState.LoadingState -> {}
                is UiState.ErrorState -> {
                    // requireActivity() throws if the fragment is detached; this and any failure
                    // from showError are swallowed so collection keeps running.
                    try {
                        showError(requireActivity(), (it.state as UiState.ErrorState).errorText)
                    } catch (e: Exception) {
                        // Failures while showing the error are ignored.
                    }
                }
                is UiState.Success -> {
                    val items = toMovieItems(it.items)
                    // Equal lists are not resubmitted, so repeated Success emissions with the same
                    // items leave the adapter alone.
                    if (items != adapter.currentList) {
                        adapter.submitList(items)
                    }
                }
                is UiState.IdleState -> {
                    adapter.submitList(emptyList())
                }
            }
        }
    }

    override fun loadMovies() {
        // Results already loaded are kept, for example when coming back to this screen, instead of
        // loading the category again.
        if (searchViewModel.uiState.value.state is UiState.Success) {
            return
        } else {
            searchViewModel.load(navArgs.categoryId)
        }
    }

    override val itemClickHandler: (MovieItem) -> Unit = {
        val dir = MovieDetailsAction(false, it.id, false)

        findNavController().navigate(dir)
    }


    /**
     * Retry reloads the page recorded in the current state.
     */
    override val retryHandler: () -> Unit = {
        searchViewModel.loadPage(searchViewModel.uiState.value.page)
    }

    override val filtersHandler: (FiltersState) -> Unit = { filterState ->
        val query = filterState.query
        val language = filterState.selectedKeyboardFilterLanguage.toFilter()
        val genre = filterState.selectedKeyboardFilterGenre.toFilter()
        val filters = SearchFilters(query, genre, language)

        if (searchViewModel.uiState.value.appliedFilters != filters)
            searchViewModel.search(navArgs.categoryId, filters)
    }


    /**
     * glide is lateinit, so calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun glide(): RequestManager {
        return glide
    }
}
