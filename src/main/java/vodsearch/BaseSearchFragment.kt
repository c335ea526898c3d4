package vodsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.KeyboardFilter
import app.keyboard.KeyboardFilters
import app.keyboard.state.FiltersState
import app.vod.VodItem
import com.bumptech.glide.RequestManager
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.ui.vod.movies.search.MoviesSearchFragment
import com.cyleto.ui.vod.series.search.SeriesSearchFragment
import com.cyleto.zina.keyboard.ui.ZinaKeyboard
import com.tv.zaiko.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * A search screen: the keyboard (query, language and genre filters, sort) with the results beside it.
 * The screen searches for the keyboard's filters ([filtersHandler], a second after the last change),
 * loads its next page when the last result shows ([retryHandler]) and opens a result ([itemClickHandler]).
 */
abstract class BaseSearchFragment<VM : ViewModel> : Fragment(R.layout.fragment_search), GeneratedComponentManager<Any> {
    /**
     * Read while the view is created: its current genres fill the keyboard's genre filter.
     */
    abstract val mainViewModel: MainViewModel
    abstract val itemClickHandler: (VodItem) -> Unit
    abstract val retryHandler: () -> Unit
    abstract val filtersHandler: (FiltersState) -> Unit
    abstract fun glide(): RequestManager
    /** Loads the results unless they are there. */
    abstract fun loadMovies()
    /** Shows the view model's results while the screen is started. */
    abstract suspend fun observeItems()

    /**
     * Built in the base constructor, before a subclass's properties are set. It reads glide() and
     * itemClickHandler only when a tile is bound or clicked, and they are set by then.
     */
    val adapter = Adapter()
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * onAttach runs again each time the fragment is re-attached; the members are injected only on
     * the first.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's factory for this fragment, with the default factory as its fallback, so view models
     * with injected constructors can be built.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // Only these two subclasses are injected; any other subclass passes through with no
            // injection.
            when (this) {
                is MoviesSearchFragment -> (generatedComponent() as moviessearch.MoviesSearchInjector).injectMoviesSearchFragment(this)
                is SeriesSearchFragment -> (generatedComponent() as seriessearch.SeriesSearchInjector).injectSeriesSearchFragment(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The genres are the login's; the server names no languages, so that list has "All" alone.
        val genres = mainViewModel.uiState.value.content.genres.orEmpty().map { KeyboardFilter(it.id, it.name) }
        (view as ZinaKeyboard).bind(adapter, GridLayoutManager(requireContext(), 4), true,
            listOf(KeyboardFilters.ALL), listOf(KeyboardFilters.ALL) + genres, retryHandler, filtersHandler)
        // The keys take the focus (the first key once they are laid out), so the remote types at once.
        view.findViewById<View>(R.id.keysRecyclerView).requestFocus()
        // Tied to the view rather than the fragment: observeItems starts on each start, is
        // cancelled on stop and ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { observeItems() }
        }
        loadMovies()
    }

    /** The results' tiles; a click opens the item. */
    inner class Adapter : ListAdapter<VodItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<VodItem>() {
        /**
         * Tiles are matched by id; any other change in the item redraws the tile.
         */
        override fun areItemsTheSame(oldItem: VodItem, newItem: VodItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: VodItem, newItem: VodItem) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vod_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            holder.itemView.findViewById<TextView>(R.id.vodName).text = item.name
            if (item.poster.isNotEmpty()) glide().load(item.poster).into(holder.itemView.findViewById<ImageView>(R.id.vodPoster))
            // The listener captures the item of this binding; a later rebind replaces it.
            holder.itemView.setOnClickListener { itemClickHandler(item) }
        }
    }
}
