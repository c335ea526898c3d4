/*
 * A base fragment for a TV video-on-demand screen: it fills a vertical list of category rows,
 * shows a still image that gives way to a trailer, and handles D-pad keys and server header
 * actions. onCreate dispatches the load action and builds the row adapter. bindViews then wires
 * the view binding, focus fades, the controller and the trailer player, and starts three
 * collectors on the view model's flows. Selection changes drive the trailer state. A
 * continue-watching row is found by its title at index 0 and is replaced, inserted or removed
 * there.
 */
package app.categories

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import datastore.DataStore
import app.account.dialog.ClickAction
import app.ui.state.UiState
import app.categories.action.CategoriesAction
import trailer.TrailerPlayer
import adapters.OuterListAdapter
import animation.fadeTo
import animation.scaleTo
import com.bumptech.glide.RequestManager
import com.cyleto.data.remote.network.event.header.ActionHeaderEvent
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.tv.zaiko.R
import header.HeaderEventHandler
import focus.FocusAnimator
import vod.VodController
import databinding.VodBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.catalog.Category
import app.catalog.CategoryItem
import base.BaseFragment
import events.MainEvent

abstract class SharedMainVodFragment<VB: ViewBinding, VM: CategoriesViewModel>: BaseFragment<VB, VM>(), HeaderEventHandler {

    abstract val requestManager: RequestManager
    abstract val mainViewModel: MainViewModel
    abstract val onItemSelected: (CategoryItem) -> Unit
    abstract val onItemFocused: (CategoryItem, Int) -> Unit
    abstract val onDetailsOpened: () -> Unit
    abstract val onTrailerFinished: () -> Unit
    abstract val preferences: DataStore
    open suspend fun loadExtraRows() {}
    abstract fun initBinding()

    /** The screen's view model (activity-scoped), and the same as [viewModel]. */
    abstract val seriesViewModel: VM
    /**
     * onCreate reads this before anything else, so subclasses must have seriesViewModel usable by
     * the time onCreate runs.
     */
    val viewModel: VM get() = seriesViewModel

    /** Follows the continue-watching list, showing or removing its row. */
    abstract suspend fun collectCwList()


    
    /**
     * Assigned only in bindViews; calling playVodTrailer before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trailerPlayer: TrailerPlayer

    /**
     * Stays true until the preference is read when the view starts, and a null preference also
     * leaves it true.
     */
    protected var trailerEnabled: Boolean = true
    /**
     * Holds the pending delayed trailer start, so a newer selection can cancel it before it plays.
     */
    protected var trailerPlayJob: Job? = null
    private var trailerStateJob: Job? = null

    protected lateinit var vodBinding: VodBinding
    protected var vodController: VodController?=null
    internal lateinit var outerArrayAdapter: OuterListAdapter

    /**
     * Only the first non-empty category list is put into the adapter; later emissions do not
     * replace the rows.
     */
    private var firstLoad: Boolean = true
    /**
     * One shared Category instance whose title is what the index-0 checks in
     * updateContinueWatching and removeContinueWatching compare against.
     */
    protected val continueWatchingRow =  Category<CategoryItem>("Continue watching","",ArrayList())



    @SuppressLint("NotifyDataSetChanged")
    final override fun bindViews() {


        // Runs first because the next line needs binding.root to exist.
        initBinding()

        // Binds the shared VOD layout over the same root view the subclass inflated.
        vodBinding = VodBinding.bind(binding.root)
        // While the view exists, the screen takes the key-downs and the server's header actions.
        keyevent.KeyEventHandlerHolder.handler = keyHandler
        actionHeaderListener = object : listener.ActionHeaderListener {
            override fun onActionHeaderEvent(event: ActionHeaderEvent) = handleHeaderEvent(event)
        }
        // The safe call makes this a no-op when the player view has no surface view.
        vodBinding.vodTrailerPlayer.videoSurfaceView?.scaleTo(1.35f, 100)

        vodBinding.outerRecyclerView.adapter =outerArrayAdapter
        // In Leanback, -1 disables the percent-based item and window offsets, and NO_EDGE keeps
        // alignment by offset even at the list's ends.
        vodBinding.outerRecyclerView.itemAlignmentOffsetPercent =-1.0f
        vodBinding.outerRecyclerView.windowAlignmentOffsetPercent=-1.0f
        vodBinding.outerRecyclerView.windowAlignment = VerticalGridView.WINDOW_ALIGN_NO_EDGE
        vodBinding.outerRecyclerView.requestFocus()
        vodBinding.vodFavorite.setOnClickListener(ClickAction(this, 1))
        // When focused, the button is fully opaque and its label fades in; when unfocused, it
        // drops to half opacity and the label fades out.
        FocusAnimator.attachFade(
            vodBinding.vodFavorite,
            onFocused = {
                vodBinding.vodFavorite.alpha = 1f
                vodBinding.favoriteText.fadeTo(1f, 350)

                    },
            onUnfocused = {
                vodBinding.vodFavorite.alpha = 0.5f
                vodBinding.favoriteText.fadeTo(0f, 350)
        })
        vodBinding.vodSearch.setOnClickListener(ClickAction(this, 3))
        FocusAnimator.attachFade(
            vodBinding.vodSearch,
            onFocused = {
                vodBinding.vodSearch.alpha = 1f
                vodBinding.searchText.fadeTo(1f, 350)
                    },
            onUnfocused = {
                vodBinding.vodSearch.alpha = 0.5f
                vodBinding.searchText.fadeTo(0f, 350)
        })
        vodController = VodController(
            viewModel,
            lifecycleScope,
            vodBinding,
            requestManager
        )


        // Tied to the fragment's lifecycle. onReady cross-fades from the still image to the player
        // view, and onFinished reverses the fade.
        trailerPlayer = TrailerPlayer(lifecycle, requireContext(),
            onReady = {
                vodBinding.vodImage.fadeTo(0f,250)
                vodBinding.vodTrailerPlayer.fadeTo(1f, 250)
            },
            onFinished = {
                vodBinding.vodImage.fadeTo(1f, 250)
                vodBinding.vodTrailerPlayer.fadeTo(0f, 250)
            }
        )
        vodBinding.vodTrailerPlayer.player =trailerPlayer.playback.player()


        // Runs on the view lifecycle: it suspends while the view is stopped and is cancelled with
        // the view. The three child launches collect at the same time.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

                // Read before the collectors start, so the trailer flag is set before any
                // selection is handled.
                trailerEnabled= preferences.isTrailerEnabled() ?:true
                launch {
                    viewModel.categoriesFlow.collect { list ->
                        val listCopy = list.toList()
                        if (list.isNotEmpty()) {
                            if (firstLoad) {
                                outerArrayAdapter.items.addAll(0, listCopy)
                                outerArrayAdapter.notifyDataSetChanged()
                                firstLoad = false

                            }
                            //load the rest of the rows
                            //Only run if we have more than 5
                            if(list.size>5){
                                loadExtraRows()
                            }

                        }
                    }
                }
                launch  {
                    //Trailer handling when the selection changes
                    viewModel.uiStateFlow.transitions()
                        .collect { latest ->
                            if (latest.current.selected != latest.previous.selected) {
                                // Cancelling first means only the newest selection change is ever
                                // handled.
                                trailerStateJob?.cancel()
                                trailerStateJob =
                                    launch { handleTrailerChange(latest) }

                            }

                        }
                }

                launch {
                    // Maps the load state to the progress and info views; any other state leaves
                    // them as they are.
                    viewModel.uiStateFlow.collect { latest ->
                        when (latest.uiState) {
                            is UiState.LoadingState -> {
                                vodBinding.progress.visibility = View.VISIBLE
                                vodBinding.infoText.visibility = View.VISIBLE

                            }

                            is UiState.ErrorState -> {
                                vodBinding.progress.visibility = View.GONE
                                vodBinding.infoText.visibility = View.VISIBLE
                                vodBinding.infoText.text = latest.uiState.errorText
                                vodBinding.infoGraphic.visibility = View.VISIBLE
                                vodBinding.infoGraphic.setImageResource(R.drawable.ic_fetch_fail)

                            }

                            is UiState.Success -> {
                                vodBinding.progress.visibility = View.GONE
                                vodBinding.infoText.visibility = View.GONE

                            }
                            else -> Unit
                        }
                    }
                }
        }
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter created next captures onItemSelected and onItemFocused, so subclasses must
        // have those values set before this method runs.
        viewModel.handleAction(CategoriesAction.Load)
        
        
        // CONTENT
        outerArrayAdapter = OuterListAdapter(
            viewModel,
            requestManager,
            onItemSelected,
            onItemFocused
        )
        instance = this



    }





    final override fun handleHeaderEvent(event: ActionHeaderEvent) {
        when (event) {
            is ActionHeaderEvent.ChangeTime -> {
                // Each ChangeTime adds to the global end time, so repeated events add up: for
                // example, times 30 and 20 move it forward by 50.
                app.config.TimingConfig.endTime += event.time.toLong()
            }

            // Reload and stop headers are accepted but do nothing on this screen.
            ActionHeaderEvent.ContentReload,
            ActionHeaderEvent.ContentStop -> {
                //No action
            }

            ActionHeaderEvent.ExitApp -> {
                requireActivity().finish()
            }

            ActionHeaderEvent.RefreshLogin -> {
                //Force main to reload
                mainViewModel.handleEvent(MainEvent.Refresh)
            }
        }
    }

    /**
     * Returns true when the key is consumed. DOWN and UP are swallowed while the row list is still
     * scrolling. UP on the row at index 0, while the list has focus, moves focus to the search
     * button. Every other key goes to super.
     */
    final override fun handleKeyEvent(
        event: KeyEvent,
        activity: Activity
    ): Boolean  {
        val keyCode = event.keyCode
        when(keyCode){
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (vodBinding.outerRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    return true
                }

            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (vodBinding.outerRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    return true
                }

                // The index is read from the state flow's current value, not from the view's
                // focused position.
                val currentIndex = viewModel.uiStateFlow.value.index
                if(currentIndex==0 &&  vodBinding.outerRecyclerView.hasFocus()){
                    vodBinding.vodSearch.requestFocus()
                    return true

                }

            }

        }

        // The result of super is ignored, so a key that reaches this point always reports false.
        super.handleKeyEvent(event, activity)
        return false
    }

    /**
     * Each call stops any playback and restarts the 2500 ms wait, so during fast scrolling only an
     * item that stays selected for 2.5 s plays its trailer. A missing trailerUrl, or an API level
     * below N, plays nothing.
     */
    fun playVodTrailer(movie: CategoryItem) {

        if (!trailerEnabled) return

        vodBinding.vodTrailerPlayer.fadeTo(0f,250)
        trailerPlayer.playback.player().stop()
        trailerPlayJob?.cancel()
        trailerPlayJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(2500)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                movie.trailerUrl?.let { url ->
                    trailerPlayer.playback.playTrailer(url)
                }
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateContinueWatching(cwList: List<CategoryItem>) {
        val listCopy = cwList.toList()
        continueWatchingRow.items = listCopy

        // If the row is already at index 0, only its contents change and just that position is
        // redrawn; otherwise the row is inserted at the top and the whole list is redrawn.
        if (outerArrayAdapter.items.isNotEmpty() && outerArrayAdapter.items[0].title == "Continue watching") {
            outerArrayAdapter.items[0] = continueWatchingRow
            outerArrayAdapter.notifyItemChanged(0)
        } else {
            outerArrayAdapter.items.add(0, continueWatchingRow)
            outerArrayAdapter.notifyDataSetChanged()
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun removeContinueWatching() {
        // Does nothing when the list is empty or the first row has another title.
        if (outerArrayAdapter.items.isNotEmpty() && outerArrayAdapter.items[0].title == "Continue watching") {
            outerArrayAdapter.items.removeAt(0)
            outerArrayAdapter.notifyDataSetChanged()
        }
    }

    private var instance: SharedMainVodFragment<VB, VM>? = null

    /**
     * A single instance, so onDestroyView can compare it by identity.
     */
    private val keyHandler = object : keyevent.KeyEventHandler {
        override fun handleKeyEvent(event: KeyEvent, activity: Activity) = this@SharedMainVodFragment.handleKeyEvent(event, activity)
    }

    override fun onDestroyView() {
        // Cleared only if this screen's handler is still registered, so a handler set by another
        // screen stays in place.
        if (keyevent.KeyEventHandlerHolder.handler === keyHandler) keyevent.KeyEventHandlerHolder.handler = null
        super.onDestroyView()
    }

    /** The selection moved on: the still image shows again until the new item's trailer is ready. */
    private fun handleTrailerChange(latest: Transition<app.categories.state.CategoriesUiState>) {
        // Shows the still image again; the new trailer's onReady fades it out once playback
        // starts.
        if (latest.current.selected != latest.previous.selected) vodBinding.vodImage.fadeTo(1f, 250)
    }

    companion object {
        const val defaultFlags: Int = 0

    }
}
