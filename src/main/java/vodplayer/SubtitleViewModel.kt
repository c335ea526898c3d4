package vodplayer

import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import command.PlayerCommand
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import media.MovieSubtitle
import playback.PlaybackEvent
import playerevent.SubtitleEvent
import uistate.SubtitleUiState

/** A command for the player: [url] the stream's encrypted address, [source] the subtitle to show with it. */
class PlayerRequest(
    val command: PlayerCommand,
    val url: String = "",
    val position: Long = 0L,
    val source: MovieSubtitle = MovieSubtitle(-1L, "", "")
)

/**
 * The VOD player's view model: the subtitles and the chosen one, the commands for the player
 * (each taken once) and the resize modes chosen with the resize button.
 */
class SubtitleViewModel : ViewModel() {
    private val state = MutableStateFlow(SubtitleUiState())
    @JvmField
    val uiState: StateFlow<SubtitleUiState> = state.asStateFlow()

    /**
     * Unlimited, so trySend never fails for lack of space. Commands sent before anyone collects
     * wait in order, and each goes to one collector only.
     */
    private val commands = Channel<PlayerRequest>(Channel.UNLIMITED)
    val playerCommands: Flow<PlayerRequest> = commands.receiveAsFlow()

    private val modes = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    /**
     * Without a subscriber a mode is dropped. With no replay, a late collector misses earlier
     * changes.
     */
    val resizeModes: Flow<Int> = modes
    private var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

    fun onEvent(event: SubtitleEvent) {
        when (event) {
            is SubtitleEvent.SetSubtitles -> state.update { it.copy(subtitles = event.subtitles) }
            is SubtitleEvent.SetUrl -> {
                state.update { it.copy(url = event.url) }
                // Play carries the url as stored, still encrypted, and the fragment decrypts it.
                commands.trySend(PlayerRequest(PlayerCommand.Play, event.url))
            }
            is SubtitleEvent.SelectSubtitle -> {
                state.update { it.copy(selectedSubtitle = event.subtitle) }
                // Uses the url stored by SetUrl; before one arrives it is empty.
                commands.trySend(PlayerRequest(PlayerCommand.SetSource, state.value.url, source = event.subtitle))
            }
            SubtitleEvent.NextResizeMode -> {
                // Steps to the next of RESIZE_MODES and wraps around: FIT gives FIXED_WIDTH, ZOOM
                // gives FIT.
                resizeMode = RESIZE_MODES[(RESIZE_MODES.indexOf(resizeMode) + 1) % RESIZE_MODES.size]
                modes.tryEmit(resizeMode)
            }
        }
    }

    /** What the player tells: the season playing and its episodes (logged), or that it stopped: no more commands. */
    fun onEvent(event: PlaybackEvent) {
        when (event) {
            is PlaybackEvent.Season -> Logger.log("VOD player: season ${event.seasonId}")
            is PlaybackEvent.Episodes -> Logger.log("VOD player: ${event.episodes.size} episodes")
            is PlaybackEvent.Stopped -> {
                Logger.log("VOD player stopped at ${event.position} ms")
                // After close, trySend fails without throwing, so later events send no commands.
                commands.close()
            }
        }
    }

    private companion object {
        val RESIZE_MODES = listOf(
            AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        )
    }
}
