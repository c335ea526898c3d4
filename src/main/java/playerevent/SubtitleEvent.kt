package playerevent

import media.MovieSubtitle

/** What the VOD player screen asks of its view model. */
sealed class SubtitleEvent {
    /** The movie's subtitles, offered in the subtitle dialog. */
    class SetSubtitles(val subtitles: List<MovieSubtitle>) : SubtitleEvent()

    /** The (encrypted) stream address, which starts playback. */
    class SetUrl(val url: String) : SubtitleEvent()

    /** A subtitle chosen in the dialog: the stream again with it. */
    class SelectSubtitle(val subtitle: MovieSubtitle) : SubtitleEvent()

    /** The resize button: the next resize mode. */
    object NextResizeMode : SubtitleEvent()
}
