/*
 * Supplies the base fragment with the series screen's binding, the activity-scoped view models,
 * the data store and Glide, and connects the base-class callbacks to navigation and trailer
 * handlers. Selecting a poster navigates according to its type, while focusing one updates the
 * series view model and restarts trailer playback. The continue-watching row follows a repository
 * flow, and initBinding asks for the series list again when the last load did not succeed or
 * loading is still flagged.
 */
package com.cyleto.ui.vod.series.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.categories.action.CategoriesAction as SeriesAction
import app.ui.state.UiState
import com.cyleto.ui.viewmodels.main.MainViewModel.MainUiState as MainState
import mainseries.HiltBaseFragment
import com.bumptech.glide.RequestManager
import app.catalog.CategoryItem as VodItem
import vod.VodType
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.ui.vod.databinding.FragmentSeriesBinding
import dagger.hilt.android.AndroidEntryPoint
import datastore.DataStore
import events.MainAction
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import navigation.CategoryAction
import navigation.SeriesDetailsAction
import navigation.SeriesLinkAction
import app.series2.SeriesRepository
import app.categories.state.CategoriesUiState

@AndroidEntryPoint
class MainSeriesFragment : HiltBaseFragment<FragmentSeriesBinding, MainSeriesViewModel>() {

    @Inject
    lateinit var glide: RequestManager

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Scoped to the activity, so every fragment of that activity that uses activityViewModels gets
     * this same instance, and its state outlives this fragment's view.
     */
    private val activitySeriesViewModel by activityViewModels<MainSeriesViewModel>()

    private val activityMainViewModel by activityViewModels<MainViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSeriesBinding
        get() = SeriesBindingInflater

    override val seriesViewModel: MainSeriesViewModel
        get() = activitySeriesViewModel

    override val mainViewModel: MainViewModel
        get() = activityMainViewModel

    override val preferences: DataStore
        get() = dataStore

    override val requestManager: RequestManager
        get() = glide

    /**
     * The base-class callbacks are mapped to handlers whose names do not match them. For example,
     * onTrailerFinished runs onContinueClick.
     */
    override val onDetailsOpened: () -> Unit
        get() = onViewAllClick

    override val onItemSelected: (VodItem) -> Unit
        get() = onVodClick

    override val onItemFocused: (VodItem,Int) -> Unit
        get() = onItemFocus

    override val onTrailerFinished: () -> Unit
        get() = onContinueClick

    /**
     * Series and Favorite both open details with continueSeries false and differ only in the
     * favorite flag; every other type is ignored.
     */
    private val onVodClick: (VodItem) -> Unit = {
        when (val last = it.type) {
            is VodType.All -> findNavController().navigate(CategoryAction(last.categoryLink))
            is VodType.Series -> findNavController().navigate(SeriesDetailsAction(it.id, continueSeries = false, favorite = false))
            is VodType.Favorite -> findNavController().navigate(SeriesDetailsAction(it.id, continueSeries = false, favorite = true))
            else -> Unit
        }
    }
    /**
     * The hovered item is reported before its position, and both are reported before the trailer
     * restarts.
     */
    private val onItemFocus: (VodItem,Int) -> Unit = { item,pos ->
        seriesViewModel.handleAction(SeriesAction.PosterHovered(item))
        seriesViewModel.handleAction(SeriesAction.PosterPosition(pos))
        // Stop the running trailer before playing the one of the focused item
        trailerPlayJob?.cancel()
        trailerPlayer.playback.player().stop()
        playVodTrailer(item)
    }

    private val onContinueClick: () -> Unit = {
        (mainViewModel.uiStateView.value as MainState).config.seriesSection?.link?.let {
            findNavController().navigate(
                SeriesLinkAction(it)
            )
        }
    }

    private val onViewAllClick: () -> Unit = {
        (mainViewModel.uiStateView.value as MainState).config.seriesSection?.packages?.takeIf { it.isNotEmpty() }?.let {
            findNavController().navigate(
                CategoryAction(it.last().categoryLink)
            )
        }
    }

    override suspend fun collectCwList() {
        // collectLatest cancels unfinished handling of an older emission when a new list arrives,
        // and it suspends until the flow ends or the caller's coroutine is cancelled.
        val flow = (seriesViewModel.useCase.cwSeriesFlowUseCase.repository as SeriesRepository).flow()
            flow.collectLatest { items ->
              if (items.isNotEmpty()){
                  updateContinueWatching(items)
              }else{
                  removeContinueWatching()
              }
        }
    }

    override fun initBinding() {
        // Falls back to an empty list when there is no series section, so SetSeriesList always
        // receives a list.
        val value = (mainViewModel.uiStateView.value as MainState).config.seriesSection?.packages ?: emptyList()
        // A reload is triggered when the series state is anything other than Success, or when the
        // Boolean second element of the loading pair is true; a successful, idle state skips both
        // actions.
        if ((seriesViewModel.uiStateFlow.value as CategoriesUiState).errorModel !is UiState.Success || (mainViewModel.loadingView.value as Pair<*, *>).second as Boolean) {
            seriesViewModel.handleAction(SeriesAction.SetSeriesList(value))
            mainViewModel.handleAction(MainAction.SeriesListRequested())
        }
    }


}
