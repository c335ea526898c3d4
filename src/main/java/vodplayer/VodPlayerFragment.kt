package vodplayer

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.cyleto.common.security.decryption.AESDecryption
import com.cyleto.data.remote.network.event.header.ActionHeaderEvent
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.ui.vod.databinding.FragmentVodPlayerBinding
import app.account.dialog.DialogClickListener
import app.category.HeartbeatHost
import app.category.Heartbeat
import app.config.TimingConfig
import app.hls.HlsPlayer
import app.player.BasePlayer
import app.player.PlayerLifecycleObserver
import app.player.PlayerState
import base.BaseBindingFragment
import base.BaseDialogFragment
import command.PlayerCommand
import crypto.CryptoConfig
import eventhub.EventHub
import heartbeat.HeartbeatAction
import keyevent.KeyEventHandler
import keyevent.KeyEventGate
import logging.Logger
import playback.PlaybackEvent
import reporting.PlaybackReporter
import resize.ResizeModeHelper
import com.google.android.exoplayer2.SimpleExoPlayer
import util.showMessage
import events.MainEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Base fragment for VOD playback shared by the VOD screens: it sets up the player,
 * handles heartbeat and action-header events and dispatches key events to the player view.
 */
@Suppress("PrivatePropertyName")
abstract class VodPlayerFragment : BaseBindingFragment<FragmentVodPlayerBinding, SubtitleViewModel>(),
    KeyEventHandler,
    HeartbeatHost {

    /** Wraps the player used for playback. */
    lateinit var playerWrapper: BasePlayer<SimpleExoPlayer>

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    private lateinit var playbackReporter: PlaybackReporter

    /**
     * One hub per fragment instance.
     */
    val eventHub: EventHub = EventHub()

    /**
     * Final, so every VOD screen uses the FragmentVodPlayerBinding layout.
     */
    final override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVodPlayerBinding =
        FragmentVodPlayerBinding::inflate

    /**
     * ownerProducer = { this } scopes the SubtitleViewModel to this fragment. MainViewModel below
     * is shared at activity scope.
     */
    val playbackViewModel: SubtitleViewModel by viewModels<SubtitleViewModel>(ownerProducer = { this })

    /**
     * Shared with the activity; heartbeat and header events ask it to refresh the login.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * A single decryptor built from the CryptoConfig key and IV serves every play and source
     * command.
     */
    private val decryption = AESDecryption(CryptoConfig.key, CryptoConfig.iv)

    /**
     * The helper is created lazily because requireActivity() only works once the fragment is
     * attached.
     */
    private val helper: Lazy<ResizeModeHelper> = lazy { ResizeModeHelper(requireActivity()) }

    /** The subtitle list, opened by the subtitle button. */
    val subtitleDialog: BaseDialogFragment = SubtitleDialog()

    // ─── Lifecycle ────────────────────────────────────────────────────────
    final override fun onCreate(savedInstanceState: Bundle?) {
        // requireContext below works because the fragment is attached before onCreate.
        super.onCreate(savedInstanceState)
        // The state callback reaches onPlayerReady only when the reported state is
        // PlayerState.Ready. Loading, Ended, Error and Idle never trigger it.
        playerWrapper = HlsPlayer(
            context = requireContext(),
            onStateChanged = { playerState -> if (playerState != PlayerState.Loading && playerState != PlayerState.Ended && playerState !is PlayerState.Error && playerState != PlayerState.Idle && playerState is PlayerState.Ready) onPlayerReady() },
            onPlaybackChanged = { savePlaybackPosition() }
        )
        // The reporter is built from playbackViewModel, so it shares this fragment's SubtitleViewModel.
        playbackReporter = PlaybackReporter(playbackViewModel)

        // set current fragment
        keyevent.KeyEventHandlerHolder.handler = this
    }

    final override fun onDestroy() {
        // The position is read before releasePlayer, while the player can still report it.
        val currentPosition = playerWrapper.getCurrentPosition()
        // Stopped closes the command channel, so no command reaches the released player.
        playbackViewModel.onEvent(PlaybackEvent.Stopped(currentPosition))
        playerWrapper.releasePlayer()
        Logger.info("Heartbeat: destroying heartbeat from SHARED_VOD")

        // Clearing these global hooks stops heartbeat callbacks and key guarding from reaching a
        // destroyed fragment.
        Heartbeat.handler = null
        keyevent.KeyEventHandlerHolder.handler = null
        KeyEventGate.isBlocked = false
        unregisterReceiver()
        // The cleanup above runs before super.onDestroy while the fragment's state is still
        // intact.
        super.onDestroy()
    }

    // ─── Heartbeat & Action Header ───────────────────────────────────────────
    final override fun onHeartbeatAction(action: HeartbeatAction) {
        // ChangeTime and ReloadStream are only logged here.
        when (action) {
            is HeartbeatAction.ChangeTime -> {
                Logger.info("onReceiveHeartBeatAction: received CHANGE_TIME from heartbeat in vod")
            }

            // Both actions share one branch, and only the logged name differs.
            HeartbeatAction.ExitApp, HeartbeatAction.Logout -> {
                val msg = if (action is HeartbeatAction.ExitApp) "EXIT_APP" else "LOGOUT"
                Logger.info("onReceiveHeartBeatAction: received $msg from heartbeat in vod ")
                // ExitApp and Logout both finish the whole activity, not just this fragment.
                requireActivity().finish()
            }

            HeartbeatAction.ReLogin -> {
                Logger.info("onReceiveHeartBeatAction: received RE_LOGIN from heartbeat in vod")
                mainViewModel.handleEvent(MainEvent.RefreshLogin)
            }

            HeartbeatAction.ReloadStream -> {
                Logger.info("onReceiveHeartBeatAction: received RELOAD_STREAM from heartbeat in vod ")
            }

            HeartbeatAction.StopStream -> {
                Logger.info("onReceiveHeartBeatAction: received STOP_STREAM from heartbeat in vod")
                // A StopStream action stops the underlying player, if one exists.
                playerWrapper.player?.stop()
            }
        }
    }

    final override fun onActionHeaderEvent(event: ActionHeaderEvent) {
        // ChangeTime adds event.time to TimingConfig.endTime, so repeated events accumulate: 30
        // and then 30 moves it by 60.
        when (event) {
            is ActionHeaderEvent.ChangeTime -> TimingConfig.endTime += event.time.toLong()
            // ContentReload resumes the existing player and does not rebuild the source.
            ActionHeaderEvent.ContentReload -> playerWrapper.softResume()
            // ContentStop runs the same cancelPendingJobs as a pause, and the player is not
            // released.
            ActionHeaderEvent.ContentStop -> playerWrapper.cancelPendingJobs()
            ActionHeaderEvent.ExitApp -> requireActivity().finish()
            // RefreshLogin goes to the shared MainViewModel, as the heartbeat ReLogin does.
            ActionHeaderEvent.RefreshLogin -> mainViewModel.handleEvent(MainEvent.RefreshLogin)
        }
    }

    // ─── Key Events ────────────────────────────────────────────────────────
    override fun handleKeyEvent(event: KeyEvent, activity: Activity): Boolean {
        // The player view sees the key first, and the activity gets only keys it left unconsumed.
        return if (binding.vodPlayerView.dispatchKeyEvent(event)) {
            true
        } else {
            // KeyEventGate.isBlocked is true only while the activity handles a key the player view did
            // not consume. Setting it back to false right after keeps the flag scoped to this one
            // dispatch.
            KeyEventGate.isBlocked = true
            activity.dispatchKeyEvent(event)
            KeyEventGate.isBlocked = false

            // This returns false even after the activity has dispatched the key. Only keys the
            // player view consumed are reported as handled.
            false
        }
    }

    /**
     * Runs first in setupPlayer, before episodes are sent and player events are bound.
     */
    abstract fun setupViews()

    /**
     * Final so the order below holds for every subclass; onSetupFinished is the hook after it.
     */
    final override fun setupPlayer() {
        // The screen's views and its first play command, once the view exists (after playerWrapper
        // and playbackReporter are assigned, so subclasses can use both).
        setupViews()
        // Episodes go to the view model before player events are bound.
        sendEpisodes()
        bindPlayerEvents()
        // Both callbacks save the position first. onPause then cancels pending jobs, and onResume
        // resumes.
        PlayerLifecycleObserver(
            lifecycle = lifecycle,
            onPause = {
                savePlaybackPosition()
                playerWrapper.cancelPendingJobs()
            },
            onResume = {
                savePlaybackPosition()
                playerWrapper.resume()
            }
        )
        initPlayerView()

        // The view is bound to the player only after initPlayerView, so subclasses can prepare the
        // view first.
        binding.vodPlayerView.player = playerWrapper.player
        // Shows or hides the title and subtitle controls with the controller, and calls
        // onPlayerVisibilityChanged.
        binding.vodPlayerView.setControllerVisibilityListener(ControllerVisibilityListener(binding, this))

        binding.playerSubtitle.setOnClickListener(DialogClickListener(this, 3))

        binding.playerResizeMode.setOnClickListener(DialogClickListener(this, 2))

        // player commands of play, seek and set source
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Commands and resize modes are collected in separate child coroutines, so a slow
            // collector in one does not block the other.
            launch {
                // Play and SetSource URLs arrive encrypted and are decrypted here before reaching
                // the player. Any other command is ignored.
                playbackViewModel.playerCommands.collect { cmd ->
                    when (cmd.command) {
                        is PlayerCommand.Play -> playerWrapper.play(decryption.decrypt(cmd.url))
                        is PlayerCommand.Seek -> playerWrapper.seekTo(cmd.position)
                        is PlayerCommand.SetSource -> playerWrapper.setDataSource(decryption.decrypt(cmd.url), cmd.source.url)
                        else -> Unit
                    }
                }
            }

            // resize modes capture
            launch {
                // collectLatest drops work for a mode that is replaced before its message is
                // shown.
                playbackViewModel.resizeModes.collectLatest { mode ->
                    binding.vodPlayerView.resizeMode = mode
                    // The first access builds the helper from the activity, which is attached by
                    // now.
                    with(helper.value) {
                        // skipNext lets a change suppress its own toast, for example one applied
                        // programmatically. It is cleared so that only one change is skipped.
                        if (skipNext) {
                            // a pending skip suppresses the message for this change only
                            skipNext = false
                        } else {
                            // A mode outside these five changes the view but shows no message.
                            when (mode) {
                                AspectRatioFrameLayout.RESIZE_MODE_FIT -> showMessage(activity, "Mode: Normal") // Fit within bounds
                                AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH -> showMessage(activity, "Mode: Filled Horizontally")
                                AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT -> showMessage(activity, "Mode: Filled Vertically")
                                AspectRatioFrameLayout.RESIZE_MODE_FILL -> showMessage(activity, "Mode: Stretched")
                                AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> showMessage(activity, "Mode: Zoomed")
                            }
                        }
                    }
                }
            }
        }

        // This runs after the collectors are launched, not after they receive any value.
        onSetupFinished()
    }

    /**
     * Called in setupPlayer after sendEpisodes and before the player view is bound.
     */
    abstract fun bindPlayerEvents()

    /** Hands the playing season's episodes to [playbackViewModel]; none by default. */
    open fun sendEpisodes() {}

    /**
     * Called on each playback change and on every pause and resume.
     */
    abstract fun savePlaybackPosition()

    /**
     * Called each time the wrapper reports Ready, not only the first time.
     */
    abstract fun onPlayerReady()

    /** Optional hook after setupPlayer() completes. Default implementation is no-op. */
    open fun onSetupFinished() {}

    /**
     * Runs after the lifecycle observer is set and before the view gets the player.
     */
    abstract fun initPlayerView()

    /**
     * Called with true when the controller shows and false when it hides; does nothing by default.
     */
    open fun onPlayerVisibilityChanged(isVisible: Boolean) {}
}
