package moviehome

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapters.OuterListAdapter
import animation.fadeTo
import animation.scaleTo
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
import focus.FocusAnimator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import movies.MoviesInjector
import vod.toListItem
import trailer.TrailerPlayer

/**
 * The movie home's base: injects the screen, shows the view model's rows (the continue-watching
 * row on top), the focused item's details and trailer and the load state; header buttons open the
 * first category and the whole list (the search). While its view exists it takes the key-downs.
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

    /**
     * Set on the first attach, so a reattached instance is not injected twice.
     */
    private var injected = false
    protected lateinit var vodBinding: VodBinding
    private lateinit var rows: OuterListAdapter
    /**
     * Kept apart from the view model's rows, which showRows puts after it; every new view resets
     * it.
     */
    private var continueWatching: Category<CategoryItem>? = null
    private lateinit var trailerPlayer: TrailerPlayer
    /**
     * At most one trailer is pending; each newly focused item cancels the previous job.
     */
    private var trailerPlayJob: Job? = null

    private val keyHandler = object : keyevent.KeyEventHandler {
        override fun handleKeyEvent(event: KeyEvent, activity: Activity): Boolean {
            val grid = vodBinding.outerRecyclerView
            val up = event.keyCode == KeyEvent.KEYCODE_DPAD_UP
            // Up and Down are swallowed while the rows scroll, so fast repeats don't overrun the scroll
            if ((up || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && grid.scrollState != RecyclerView.SCROLL_STATE_IDLE) return true
            // Up from the first row goes to the header's search button
            if (up && grid.hasFocus() && grid.selectedPosition == 0) return vodBinding.vodSearch.requestFocus()
            // Anything not handled above goes through the window first, then through the
            // activity's normal dispatch, just as it would with no handler.
            return activity.window.superDispatchKeyEvent(event) ||
                event.dispatch(activity, activity.window.decorView.keyDispatcherState, activity)
        }
    }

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
        // Binds the shared VOD widgets in the same view the subclass binding inflated.
        vodBinding = VodBinding.bind(view)
        rows = OuterListAdapter(viewModel, glide, onItemClick, onItemSelect)
        continueWatching = null
        // Registered for each new view; onDestroyView clears it only if it is still this handler.
        keyevent.KeyEventHandlerHolder.handler = keyHandler
        // The trailer shows over the still image once ready, enlarged to 1.35x; the image returns when it ends
        trailerPlayer = TrailerPlayer(viewLifecycleOwner.lifecycle, requireContext(),
            onReady = { vodBinding.vodImage.fadeTo(0f, 250); vodBinding.vodTrailerPlayer.fadeTo(1f, 250) },
            onFinished = { vodBinding.vodImage.fadeTo(1f, 250); vodBinding.vodTrailerPlayer.fadeTo(0f, 250) })
        vodBinding.vodTrailerPlayer.player = trailerPlayer.playback.player()
        vodBinding.vodTrailerPlayer.videoSurfaceView?.scaleTo(1.35f, 100)
        vodBinding.outerRecyclerView.adapter = rows
        vodBinding.vodFavorite.setOnClickListener { onFirstCategoryClick() }
        vodBinding.vodSearch.setOnClickListener { onMoreClick() }
        // A focused header button shows in full with its label
        for ((button, label) in listOf(vodBinding.vodFavorite to vodBinding.favoriteText, vodBinding.vodSearch to vodBinding.searchText))
            FocusAnimator.attachFade(button, onFocused = { button.alpha = 1f; label.fadeTo(1f, 350) },
                onUnfocused = { button.alpha = 0.5f; label.fadeTo(0f, 350) })
        // The collectors stop below STARTED and restart on return, redrawing from the latest
        // values each time.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.categoriesFlow.collect { showRows(it) } }
                launch { viewModel.uiStateFlow.collect { showLoadState(it.loadingState) } }
                launch { collectCwList() }
            }
        }
        // Asked for on every new view; refreshItems itself skips the request when the rows are
        // loaded or loading.
        refreshItems()
        vodBinding.outerRecyclerView.requestFocus()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRows(categories: List<Category<CategoryItem>>) {
        // Rebuilt in full with the continue-watching row first, then the categories; with no diff,
        // every row is redrawn.
        rows.items.clear()
        continueWatching?.let { rows.items.add(it) }
        rows.items.addAll(categories)
        rows.notifyDataSetChanged()
    }

    private fun showLoadState(state: UiState) {
        // Loading shows only the spinner, an error shows the text and the graphic, and any other
        // state hides all three.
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
        // Redraws with the current categories so the new row appears at once, without waiting for
        // the flow to emit.
        showRows(getMainMoviesViewModel().categoriesFlow.value)
    }

    /** No continue-watching row. */
    fun showEmpty() {
        continueWatching = null
        showRows(getMainMoviesViewModel().categoriesFlow.value)
    }

    /** Shows [movie]'s name, description and cover above the rows, and previews its trailer. */
    fun showItemDetails(movie: CategoryItem) {
        vodBinding.vodTitle.text = movie.name
        vodBinding.vodDescription.text = movie.description
        if (movie.cover.isNotEmpty()) glide.load(movie.cover).into(vodBinding.vodImage)
        previewTrailer(movie)
    }

    /**
     * Unless Settings > VOD > Preview trailers is off (unset counts as on): stops the trailer shown
     * and plays [movie]'s, if it has one, after 2.5 s, when the focus has stayed on it (below
     * Android N none plays).
     */
    private fun previewTrailer(movie: CategoryItem) {
        // The check is == false, so an unset (null) value keeps previews on.
        if (dataStore.isTrailerEnabled() == false) return
        // The still image comes back at once, before the delay, so an old trailer never shows
        // under new details.
        vodBinding.vodImage.fadeTo(1f, 250)
        vodBinding.vodTrailerPlayer.fadeTo(0f, 250)
        trailerPlayer.playback.player().stop()
        // Cancelling drops a pending start, so when focus moves quickly only the item held for 2.5
        // s plays.
        trailerPlayJob?.cancel()
        trailerPlayJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(2500)
            val url = movie.trailerUrl
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !url.isNullOrEmpty()) trailerPlayer.playback.playTrailer(url)
        }
    }

    override fun onDestroyView() {
        // Cleared only if it is still ours, so a handler set by a newer screen in the meantime is
        // kept.
        if (keyevent.KeyEventHandlerHolder.handler === keyHandler) keyevent.KeyEventHandlerHolder.handler = null
        super.onDestroyView()
    }
}
