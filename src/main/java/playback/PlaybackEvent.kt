package playback

/** What the VOD player tells its view model. */
sealed class PlaybackEvent {
    /** Playback ended at [position] (ms) as the screen closed. */
    class Stopped(val position: Long) : PlaybackEvent()
}
