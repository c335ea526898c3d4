package lc

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import adapters.OuterListAdapter
import app.catalog.Category
import app.catalog.CategoryItem
import app.categories.CategoriesViewModel
import app.ui.state.UiState
import com.bumptech.glide.RequestManager
import com.cyleto.domain.model.vod.movie.Movie
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.ui.vod.movies.main.MainMoviesFragment
import com.tv.zaiko.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.VodBinding
import datastore.DataStore
import kotlinx.coroutines.launch
import movies.MoviesInjector
import q9.toListItem

/**
 * The movie home's base: injects the screen, shows the view model's rows (the continue-watching
 * row on top), the focused item's details and the load state; header buttons open the first
 * category and the whole list.
 */
abstract class BaseFragment<VB : ViewBinding, VM : CategoriesViewModel> : Fragment() {

    abstract fun getMainMoviesViewModel(): VM
    abstract fun getMainViewModel(): MainViewModel
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> VB
    abstract var glide: RequestManager
    abstract var dataStore: DataStore
    abstract val onItemClick: (CategoryItem) -> Unit
    abstract val onMoreClick: () -> Unit
    abstract val onFirstCategoryClick: () -> Unit
    abstract val onItemSelect: (CategoryItem, Int) -> Unit

    /** Follows the continue-watching list, handing it to [showItems] or [showEmpty]. */
    abstract suspend fun collectCwList()

    /** Asks the view model for the rows when they are not loaded or loading. */
    abstract fun refreshItems()

    private var injected = false
    protected lateinit var vodBinding: VodBinding
    private lateinit var rows: OuterListAdapter
    private var continueWatching: Category<CategoryItem>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as MoviesInjector)
                .injectMainMoviesFragment(this as MainMoviesFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getBindingInflater()(inflater, container!!, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getMainMoviesViewModel()
        vodBinding = VodBinding.bind(view)
        rows = OuterListAdapter(viewModel, glide, onItemClick, onItemSelect)
        continueWatching = null
        vodBinding.outerRecyclerView.adapter = rows
        vodBinding.vodFavorite.setOnClickListener { onFirstCategoryClick() }
        vodBinding.vodSearch.setOnClickListener { onMoreClick() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.categoriesFlow.collect { showRows(it) } }
                launch { viewModel.uiStateFlow.collect { showLoadState(it.loadingState) } }
                launch { collectCwList() }
            }
        }
        refreshItems()
        vodBinding.outerRecyclerView.requestFocus()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRows(categories: List<Category<CategoryItem>>) {
        rows.items.clear()
        continueWatching?.let { rows.items.add(it) }
        rows.items.addAll(categories)
        rows.notifyDataSetChanged()
    }

    private fun showLoadState(state: UiState) {
        vodBinding.progress.visibility = if (state is UiState.LoadingState) View.VISIBLE else View.GONE
        val error = state as? UiState.ErrorState
        vodBinding.infoText.visibility = if (error != null) View.VISIBLE else View.GONE
        vodBinding.infoGraphic.visibility = vodBinding.infoText.visibility
        vodBinding.infoText.text = error?.errorText
        vodBinding.infoGraphic.setImageResource(R.drawable.ic_fetch_fail)
    }

    /** Shows [movies] as the continue-watching row, on top. */
    fun showItems(movies: List<Movie>) {
        continueWatching = Category(getString(R.string.vod_continue_watching), "", movies.map { it.toListItem() })
        showRows(getMainMoviesViewModel().categoriesFlow.value)
    }

    /** No continue-watching row. */
    fun showEmpty() {
        continueWatching = null
        showRows(getMainMoviesViewModel().categoriesFlow.value)
    }

    /** Shows [movie]'s name, description and cover above the rows. */
    fun showItemDetails(movie: CategoryItem) {
        vodBinding.vodTitle.text = movie.name
        vodBinding.vodDescription.text = movie.description
        if (movie.cover.isNotEmpty()) glide.load(movie.cover).into(vodBinding.vodImage)
    }
}
