/*
 * Movie home screen that plugs into BaseFragment by supplying two activity-scoped view models, an
 * injected image loader and data store, a binding inflater and its click and select callbacks.
 * Clicks read the clicked item's vodType or the current home content in MainViewModel, then
 * navigate through MainMoviesFragmentDirections. The continue-watching list comes from the movies
 * use case and switches the screen between its items and the empty state. refreshItems passes the
 * home categories to MainMoviesViewModel and tells MainViewModel that items were requested.
 */
package com.cyleto.ui.vod.movies.main

import android.view.LayoutInflater
import android.view.ViewGroup
import datastore.DataStore
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.categories.action.CategoriesAction
import com.bumptech.glide.RequestManager
import com.cyleto.ui.viewmodels.main.MainViewModel
import databinding.FragmentMoviesBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import moviehome.BaseFragment
import app.catalog.CategoryItem
import vod.VodType
import events.MainEvent
import app.ui.state.UiState

class MainMoviesFragment : BaseFragment<FragmentMoviesBinding, MainMoviesViewModel>() {

    /**
     * The property's default getter would be getMainMoviesViewModel(), which clashes on the JVM
     * with the override below, so JvmName gives it another name. activityViewModels shares one
     * instance across the activity's fragments.
     */
    @get:JvmName("moviesViewModel") private val mainMoviesViewModel by activityViewModels<MainMoviesViewModel>()
    override fun getMainMoviesViewModel(): MainMoviesViewModel = mainMoviesViewModel

    /**
     * The getter is renamed for the same reason, since getMainViewModel() is declared just below.
     */
    @get:JvmName("sessionViewModel") private val mainViewModel by activityViewModels<MainViewModel>()
    override fun getMainViewModel(): MainViewModel = mainViewModel

    override fun getBindingInflater() = BindingInflater

    @Inject
    override lateinit var glide: RequestManager

    @Inject
    override lateinit var dataStore: DataStore

    /**
     * An All item opens its category link. Movie and Favorite items both open the movie by
     * movieId; the first argument is false for Movie and true for Favorite. Any other vodType
     * makes the click do nothing.
     */
    override val onItemClick: (CategoryItem) -> Unit = { movie ->
        when (val category = movie.vodType) {
            is VodType.All -> {
                findNavController().navigate(
                    MainMoviesFragmentDirections.openCategory(category.categoryLink)
                )
            }

            is VodType.Movie -> {
                findNavController().navigate(
                    MainMoviesFragmentDirections.openMovie(false, movie.movieId, false)
                )
            }

            is VodType.Favorite -> {
                findNavController().navigate(
                    MainMoviesFragmentDirections.openMovie(true, movie.movieId, false)
                )
            }

            else -> Unit
        }
    }

    /**
     * Reads a snapshot of the current state; with no home content or no list link, the click does
     * nothing.
     */
    override val onMoreClick: () -> Unit = {
        mainViewModel.uiState.value.content.movieHome?.movieListLink?.let { link ->
            findNavController().navigate(
                MainMoviesFragmentDirections.openMovieList(link)
            )
        }
    }

    /**
     * If the home content is missing or has no categories, firstOrNull yields null and nothing is
     * opened.
     */
    override val onFirstCategoryClick: () -> Unit = {
        mainViewModel.uiState.value.content.movieHome?.categories?.firstOrNull()?.let { category ->
            findNavController().navigate(
                MainMoviesFragmentDirections.openCategory(category.categoryLink)
            )
        }
    }

    /**
     * The item and then its position are recorded in the view model before the details are shown.
     */
    override val onItemSelect: (CategoryItem, Int) -> Unit =
        { movie: CategoryItem, position: Int ->
            mainMoviesViewModel.handleAction(CategoriesAction.SelectItem(movie))
            mainMoviesViewModel.handleAction(CategoriesAction.SelectPosition(position))
            showItemDetails(movie = movie)
        }

    override suspend fun collectCwList() {
        // collectLatest cancels handling of an older list when a newer one arrives.
        mainMoviesViewModel.useCase.cwListUseCase().collectLatest { movies ->
            if (movies.isNotEmpty()) {
                showItems(movies)
            } else {
                showEmpty()
            }
        }
    }

    override fun refreshItems() {
        // Missing home content becomes an empty list, so LoadItems can still be dispatched with no
        // categories.
        val homeMovies = mainViewModel.uiState.value.content.movieHome?.categories ?: emptyList()
        val isItemsUiStateLoading = mainMoviesViewModel.state.value.loadingState is UiState.LoadingState
        val isLoading = mainViewModel.loading.value.first
        // The reload is skipped only while items are loading and the main loading flag is false.
        // For example, if items are loading and the main flag is true, the reload still runs.
        if (!isItemsUiStateLoading || isLoading) {
            mainMoviesViewModel.handleAction(CategoriesAction.LoadItems(homeMovies))
            mainViewModel.handleEvent(MainEvent.ItemsRequested())
        }
    }

    /**
     * The companion object is itself the inflater function that getBindingInflater returns.
     */
    companion object BindingInflater : (LayoutInflater, ViewGroup, Boolean) -> FragmentMoviesBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): FragmentMoviesBinding {
            return FragmentMoviesBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
