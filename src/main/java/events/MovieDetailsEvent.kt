package events

import movieevent.MovieDetailEvent

/** The details screen's names for its first events. */
object MovieDetailsEvent {
    /** The movie's stream id is known (nothing to load yet). */
    class SetStreamId(val streamId: String) : MovieDetailEvent()

    /** Loads the movie [streamId]'s details from the details URL [baseUrl]. */
    class GetMovieDetails(baseUrl: String, streamId: String) : MovieDetailEvent.LoadDetails(streamId, baseUrl)
}
