package playback

import season.Episode

/** What the VOD player tells its view model. */
sealed class PlaybackEvent {
    /** Playback ended at [position] (ms) as the screen closed. */
    class Stopped(val position: Long) : PlaybackEvent()

    /** The episodes of the season playing. */
    class Episodes(val episodes: List<Episode>) : PlaybackEvent()

    /** The season of the episode playing. */
    class Season(val seasonId: String) : PlaybackEvent()
}
