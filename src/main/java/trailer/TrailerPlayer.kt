/*
 * Builds one muted player and reports its state: onReady at each STATE_READY, and onFinished at
 * STATE_ENDED or on an error. playTrailer replaces the current item and starts it. The player is
 * released when the lifecycle is destroyed, so playback must not be used after that.
 */
package trailer

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * Plays the trailers of a VOD home, muted; [onReady] when one starts, [onFinished] when it ends or
 * fails. The player is released with [lifecycle].
 */
class TrailerPlayer(lifecycle: Lifecycle, context: Context, onReady: () -> Unit, onFinished: () -> Unit) {

    class Playback(private val exoPlayer: ExoPlayer) {
        fun player(): ExoPlayer = exoPlayer

        fun playTrailer(url: String) {
            exoPlayer.setMediaItem(MediaItem.fromUri(url))
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    val playback = Playback(ExoPlayer.Builder(context).build().apply {
        volume = 0f
        addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // STATE_READY can come again, for example after buffering, so onReady may run more
                // than once for one trailer. Buffering and idle states call nothing.
                if (state == Player.STATE_READY) onReady() else if (state == Player.STATE_ENDED) onFinished()
            }

            override fun onPlayerError(error: PlaybackException) = onFinished()
        })
    })

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = playback.player().release()
        })
    }
}
