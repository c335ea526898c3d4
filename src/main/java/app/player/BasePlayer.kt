package app.player

import com.google.android.exoplayer2.Player

/** What the screens hold of a player: the ExoPlayer [player] and the calls they make on it. */
abstract class BasePlayer<P : Player> {
    @JvmField
    var player: P? = null

    /** Plays of the same address in a row (replays); signed into the stream URL as "count". */
    var retryCount = 0
        protected set

    private var lastUrl: String? = null
    private var lastAuthType = 0

    abstract fun createPlayer()

    /** [authType] 1: sign the URL (live); [replay]: the same stream again, so [retryCount] goes up. */
    open fun play(url: String, authType: Int = 0, currentPosition: Long = 0L, replay: Boolean = false) {
        // Grows only for a replay of the same URL; any other play resets it: three replays give 3,
        // then a new URL gives 0.
        retryCount = if (replay && url == lastUrl) retryCount + 1 else 0
        lastUrl = url
        lastAuthType = authType
    }

    abstract fun setDataSource(mainUri: String?, subtitle: String)

    abstract fun seekTo(value: Long)

    abstract fun releasePlayer()

    open fun cancelPendingJobs() {}

    /** Back to the live edge of the current source (a stream that fell behind its window). */
    fun softResume() {
        // Seeking first, then prepare, restarts the current source at its default position, also
        // after an error.
        player?.seekToDefaultPosition()
        player?.prepare()
    }

    /** Plays the last address again (after [cancelPendingJobs] cleared it). */
    fun resume() {
        // Does nothing before the first play; a resume always counts as a replay.
        lastUrl?.let { play(it, lastAuthType, 0L, true) }
    }

    open fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    fun getDuration(): Long = player?.duration ?: 0L
}
