/*
 * Hosts the live-channel screen: it builds the channel list adapter, the helpers and controllers
 * that share one binding and the activity-scoped view models, and it routes remote-control keys
 * and heartbeat actions to them. onCreate creates channelsAdapter and registers the fragment as
 * Heartbeat.handler. setup then wires the helpers, starts collectors that redraw the layout for
 * each CategoryFilter state, and registers the fragment as KeyEventHandlerHolder.handler. Keys go
 * through onKeyDown, which picks a branch by the current categoryFilterState. onDestroy clears
 * both global handler slots so they stop pointing at a destroyed fragment.
 */
package com.cyleto.ui.live_v2

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.cyleto.ui.live_v2.databinding.FragmentLiveBinding
import com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel
import com.cyleto.ui.viewmodels.main.MainViewModel
import app.category.Heartbeat
import app.category.HeartbeatHost
import app.category.Category
import heartbeat.HeartbeatException
import heartbeat.HeartbeatAction
import app.livechannels.ChannelActions
import app.livechannels.ChannelUIHelper
import app.livechannels.data
import app.livechannels.groups
import app.livechannels.reloadStream
import app.livechannels.uiStateView
import app.live.category.CategoryController
import app.codeinput.ChannelSkipperDialog
import app.ui.dispatch.DispatchEvent
import app.ui.dispatch.LiveEventsHandler
import app.ui.dispatch.InjectableFragment
import app.security.keystore.EncryptedPreferenceStore
import app.player.PlayerLifecycleObserver
import live.browse.LiveBrowseController
import live.browse.MenuItems
import fullscreen.CategoryFilter
import keyevent.KeyEventHandler
import keyevent.KeyEventHandlerHolder
import logging.Logger
import util.LocaleUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveFragment :
    InjectableFragment<FragmentLiveBinding, LiveViewModel>(),
    HeartbeatHost, KeyEventHandler {

    /**
     * Must be assigned before onCreate, which hands it to ChannelActions, and before setup, which
     * uses it for the controllers and for loading channel images.
     */
    lateinit var glide: RequestManager
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLiveBinding =
        FragmentLiveBinding::inflate
    /**
     * activityViewModels scopes these view models to the host activity, so other fragments of that
     * activity get the same instances and state.
     */
    private val liveViewModelLazy = activityViewModels<LiveViewModel>()
    private val mainViewModelLazy = activityViewModels<MainViewModel>()
    private val subcategoryViewModelLazy = activityViewModels<SubcategoryViewModel>()
    /**
     * Read only in setup, where it is passed to ChannelUIHelper, so it must be assigned before
     * setup runs.
     */
    lateinit var keyLoginPrefs: EncryptedPreferenceStore
    /**
     * Created in onCreate; setup passes the same instance to ChannelUIHelper and
     * LiveBrowseController, so onCreate must have run first or the lateinit read throws.
     */
    lateinit var channelsAdapter: ChannelActions
    lateinit var channelSkipperDialog: ChannelSkipperDialog
    val mainViewModel: MainViewModel get() = mainViewModelLazy.value
    val liveViewModel: LiveViewModel get() = liveViewModelLazy.value
    /**
     * Assigned in setup; onKeyDown and the state collectors read it through this field, so keys
     * arriving before setup would throw on the lateinit access.
     */
    lateinit var liveEventsHandler: LiveEventsHandler
    lateinit var channelHelper: ChannelUIHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A click selects the channel with false as the third argument, while a long press only
        // asks the view model to toggle the channel's favorite state at that position.
        channelsAdapter = ChannelActions(
            glide = glide,
            liveViewModel = liveViewModel,
            onChannelClick = { channel, position ->
                liveViewModel.selectChannel(channel, position, false)
            },
            onChannelLongPress = { channel, position ->
                liveViewModel.handleEvent(DispatchEvent.AddOrRemoveChannelFromFavorite(channel, position))
            }
        )

        // Heartbeat keeps a single global handler, so registering here replaces any earlier host
        // until onDestroy sets it back to null.
        Heartbeat.handler = this@LiveFragment
        Logger.log("Heartbeat: heartbeat started for LIVE")
    }

    override fun onDestroy() {
        Logger.log("Heartbeat: destroying heartbeat from Live")
        super.onDestroy()
        // Both global slots are cleared so that neither Heartbeat nor the key dispatch can call
        // back into this fragment after it is gone.
        release()
        Heartbeat.handler = null
        KeyEventHandlerHolder.handler = null
    }

    @Throws(HeartbeatException::class)
    override suspend fun sendHeartbeat(): Boolean {
        // The beat reports the id of the channel held in pendingChannelState, not of the channel
        // in the expanded details.
        val live = liveViewModel.pendingChannelState.value.first.id
        Logger.log("Heartbeat: heartbeat sent from LIVE content: $live")
        // A null result from Heartbeat.beat is reported as false, so the caller gets a plain
        // success flag.
        return Heartbeat.beat(Category.LiveCategory.INSTANCE, live.toString()) ?: false
    }

    override fun onHeartbeatAction(action: HeartbeatAction) {
        when (action) {
            is HeartbeatAction.ChangeTime -> {
                Logger.log("onReceiveHeartBeatAction: received CHANGE_TIME from heartbeat in live v2")

            }

            HeartbeatAction.ExitApp -> {
                Logger.log("onReceiveHeartBeatAction: received EXIT_APP from heartbeat in live v2")

                // Both EXIT_APP and LOGOUT end up finishing the host activity; requireActivity
                // throws if the fragment is no longer attached.
                requireActivity().finish()
            }

            HeartbeatAction.Logout -> {
                Logger.log("onReceiveHeartBeatAction: received LOGOUT from heartbeat in live v2")

                requireActivity().finish()
            }

            HeartbeatAction.ReLogin -> {
                Logger.log("onReceiveHeartBeatAction: received RE_LOGIN from heartbeat in live v2")

            }

            HeartbeatAction.ReloadStream -> {
                Logger.log("onReceiveHeartBeatAction: received RELOAD_STREAM from heartbeat in live v2")

                // The stream is reloaded by the channel helper, which owns the player wrapper
                // created in setup.
                channelHelper.reloadStream()
            }

            HeartbeatAction.StopStream -> {
                Logger.log("onReceiveHeartBeatAction: received STOP_STREAM from heartbeat in live v2")

                // The safe call means a STOP_STREAM that arrives while no player exists is
                // ignored.
                channelHelper.getPlayerWrapper().player?.stop()
            }
        }
    }

    /**
     * Keys dispatched through KeyEventHandlerHolder take the same path as onKeyDown.
     */
    override fun handleKeyEvent(event: KeyEvent, activity: Activity) = onKeyDown(event, activity)

    override fun onKeyDown(event: KeyEvent, activity: Activity): Boolean {
        // Key-up and repeat-style actions other than ACTION_DOWN are consumed here without any
        // effect, so only the press is acted on.
        if (event.action != KeyEvent.ACTION_DOWN) return true

        val handler = liveEventsHandler
        // Keys are routed by the current screen state; unhandled ones go to the base fragment
        val handled = when (handler.viewModel.categoryFilterState.value) {
            CategoryFilter.Hidden -> when (event.keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    // A first BACK, CENTER or ENTER press only dismisses the visible channel
                    // snackbar; the next press opens the lists by moving to the Visible state.
                    if (handler.binding.snackBarContainer.isVisible) {
                        handler.snackBarJob?.cancel()
                        handler.binding.snackBarContainer.visibility = View.INVISIBLE
                    } else {
                        handler.viewModel.handleEvent(DispatchEvent.UpdateFullScreenState(CategoryFilter.Visible))
                    }
                    true
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    handler.viewModel.handleEvent(DispatchEvent.PreviousChannel.INSTANCE)
                    true
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    handler.viewModel.handleEvent(DispatchEvent.NextChannel.INSTANCE)
                    true
                }

                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    handler.handleKeyEvent(event)
                    true
                }

                else -> false
            }

            CategoryFilter.Visible -> when (event.keyCode) {
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    handler.handleKeyEvent(event)
                    true
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> when {
                    handler.binding.menuList.hasFocus() -> {
                        // Wraps focus on the menu: with, say, 5 menu items and the selection on
                        // index 4, DOWN jumps to index 0; any other position returns false so the
                        // base fragment moves the selection.
                        if (handler.binding.menuList.selectedPosition == MenuItems.MENU_ITEMS.size - 1) {
                            handler.binding.menuList.setSelectedPosition(0)
                            true
                        } else {
                            false
                        }
                    }

                    // The channel list wraps the same way, comparing the selection with the last
                    // index of channelsState.
                    handler.binding.channelList.hasFocus() &&
                        handler.binding.channelList.selectedPosition == handler.viewModel.channelsState.value.size - 1 -> {
                        handler.binding.channelList.setSelectedPosition(0)
                        true
                    }

                    else -> false
                }

                // In a right-to-left layout LEFT only moves from the channel list to the menu; in
                // left-to-right it moves from the menu to the channel list and from the player to
                // the menu, mirroring the RIGHT branch below.
                KeyEvent.KEYCODE_DPAD_LEFT -> if (LocaleUtils.isRtl()) {
                    if (handler.binding.channelList.hasFocus()) {
                        handler.binding.menuList.requestFocus()
                        true
                    } else {
                        false
                    }
                } else {
                    when {
                        handler.binding.menuList.hasFocus() -> {
                            handler.binding.channelList.requestFocus()
                            true
                        }

                        handler.binding.playerViewContainer.hasFocus() -> {
                            handler.binding.menuList.requestFocus()
                            true
                        }

                        else -> false
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // RIGHT reaches the menu from the player in right-to-left layouts and from the
                    // channel list otherwise; any other focus falls through to the base fragment.
                    val focused = if (LocaleUtils.isRtl()) {
                        handler.binding.playerViewContainer.hasFocus()
                    } else {
                        handler.binding.channelList.hasFocus()
                    }
                    if (focused) {
                        handler.binding.menuList.requestFocus()
                        true
                    } else {
                        false
                    }
                }

                else -> false
            }

            CategoryFilter.PlayerControls -> when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // With no player controller showing, BACK re-selects the pending channel at
                    // the stored index and returns to the Visible state; if a controller is
                    // showing, BACK only hides both controllers, so leaving takes two presses.
                    if (!handler.binding.hardwarePlayerView.isControllerVisible() && !handler.binding.softwarePlayerView.isControllerVisible()) {
                        handler.viewModel.selectChannel(
                            handler.viewModel.pendingChannelState.value.first,
                            handler.viewModel.channelIndexState.value,
                            false,
                        )
                        handler.viewModel.handleEvent(DispatchEvent.UpdateFullScreenState(CategoryFilter.Visible))
                    } else {
                        handler.binding.hardwarePlayerView.hideController()
                        handler.binding.softwarePlayerView.hideController()
                    }
                    true
                }

                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    // The software player view gets the confirm key first; the key is consumed
                    // even when neither controller is visible.
                    if (handler.binding.softwarePlayerView.isControllerVisible()) {
                        handler.binding.softwarePlayerView.dispatchKeyEvent(event)
                    } else if (handler.binding.hardwarePlayerView.isControllerVisible()) {
                        handler.binding.hardwarePlayerView.dispatchKeyEvent(event)
                    }
                    true
                }

                else -> {
                    // Other keys go to whichever player view is visible, preferring the hardware
                    // one, and that view's return value decides whether the base fragment also
                    // sees the key.
                    val playerView = if (handler.binding.hardwarePlayerView.isVisible) {
                        handler.binding.hardwarePlayerView
                    } else {
                        handler.binding.softwarePlayerView
                    }
                    playerView.dispatchKeyEvent(event)
                }
            }
        }

        return when (handled) {
            true -> true
            // Only keys that no branch handled reach the base fragment's onKeyDown.
            false -> super.onKeyDown(event, activity)
        }
    }

    override fun setup() {
        CategoryController(
            liveViewModel,
            mainViewModel,
            binding,
            subcategoryViewModelLazy.value,
            lifecycleScope,
            glide,
            childFragmentManager,
        )

        // Kept in a field because heartbeat actions later use it to reload or stop the stream.
        channelHelper = ChannelUIHelper(
            liveViewModel = liveViewModel,
            mainViewModel = mainViewModel,
            binding = binding,
            fragmentLifecycle = lifecycle,
            scope = lifecycleScope,
            preferenceStore = keyLoginPrefs,
            adapter = channelsAdapter,
        )

        LiveBrowseController(
            this@LiveFragment,
            binding,
            liveViewModel,
            channelsAdapter
        )

        PlayerLifecycleObserver(
            lifecycle = lifecycle,
            onStart = {},
            onStop = {},
        )

        // Switching by number both selects the channel and moves the list selection to its
        // position, so the list and the playing channel stay in step.
        channelSkipperDialog = ChannelSkipperDialog(
            coroutineScope = lifecycleScope,
            liveViewModel = liveViewModel,
            onChannelSwitch = { channel, position ->
                liveViewModel.selectChannel(channel, position, false)
                binding.channelList.setSelectedPosition(position)
            }
        )

        // Needs the skipper dialog created just above, so the order of these two steps matters.
        liveEventsHandler = LiveEventsHandler(
            binding = binding,
            viewModel = liveViewModel,
            skipperDialog = channelSkipperDialog,
            fragmentManager = childFragmentManager,
            scope = lifecycleScope,
        )

        // Clicking the player shrinks the screen back to fullscreen by setting the Hidden state.
        binding.playerViewContainer.setOnClickListener {
            liveViewModel.handleEvent(DispatchEvent.UpdateFullScreenState(CategoryFilter.Hidden))
        }

        lifecycleScope.launch {
            // collectLatest reacts to each new filter state, so the layout always follows the
            // latest state set through DispatchEvent.UpdateFullScreenState.
            liveViewModel.categoryFilterState.collectLatest { state ->
                when (state) {
                    CategoryFilter.Hidden -> liveEventsHandler.enterFullscreen()

                    CategoryFilter.Visible -> {
                        val handler = liveEventsHandler
                        // Leaving fullscreen cancels any pending snackbar job and hides the
                        // snackbar before the lists are shown again.
                        handler.snackBarJob?.cancel()
                        handler.binding.snackBarContainer.visibility = View.INVISIBLE
                        with(handler.binding) {
                            listsGroup.visibility = View.VISIBLE
                            channelDetailsBar.visibility = View.VISIBLE
                            channelList.requestFocus()

                            // Converts 3 dp to pixels for the current density, e.g. 3 dp at
                            // density 2.0 gives 6 px; toInt drops any fraction.
                            val padding = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                3f,
                                root.context.resources.displayMetrics
                            ).toInt()

                            playerViewContainer.setPadding(padding, padding, padding, padding)

                            playerCardViewContainer.radius = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10f,
                                root.context.resources.displayMetrics
                            )

                            // In a ConstraintLayout a width and height of 0 mean match
                            // constraints, so the player is sized by its constraints instead of
                            // filling the screen; requestLayout makes the change take effect.
                            val resizedParam = (playerViewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                                width = 0
                                height = 0
                            }

                            playerViewContainer.layoutParams = resizedParam
                            root.requestLayout()
                        }

                        // Restores the list selection to the stored channel index once the lists
                        // are visible.
                        binding.channelList.setSelectedPosition(liveViewModel.channelIndexState.value)
                    }

                    CategoryFilter.PlayerControls -> {
                        // Unlike the other selection calls in this class, this one passes true
                        // before going fullscreen with player controls.
                        liveViewModel.selectChannel(
                            liveViewModel.pendingChannelState.value.first,
                            liveViewModel.channelIndexState.value,
                            true,
                        )
                        liveEventsHandler.enterFullscreen()
                    }
                }
            }
        }

        lifecycleScope.launch {
            liveViewModel.expandedChannelState.collectLatest {
                // The same name, type and image fill both the details bar and the snackbar, so the
                // snackbar shown next matches the details bar.
                val channel = it.first

                binding.channelName.text = channel.name
                binding.channelType.text = channel.type
                binding.snackBarName.text = channel.name
                binding.snackBarType.text = channel.type

                glide.load(channel.image).into(binding.channelIcon)
                glide.load(channel.image).into(binding.snackImage)

                liveEventsHandler.showChannelSnackBarOverPlayer()
            }
        }

        lifecycleScope.launch {
            liveViewModel.statsShown.collectLatest { isVisible ->
                binding.statisticsView.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        // Hand the categories already known to the main view model over to the live view model
        val result = mainViewModel.uiStateView.value.data.groups

        // A missing group list is sent as an empty list, so the view model always gets a non-null
        // list.
        liveViewModel.handleEvent(DispatchEvent.CategoriesLoaded(result ?: emptyList()))
        // Registered last, after liveEventsHandler exists, because key dispatch through the holder
        // reads that field.
        KeyEventHandlerHolder.handler = this
    }

    companion object {
        const val defaultFlags = 0
    }
}
