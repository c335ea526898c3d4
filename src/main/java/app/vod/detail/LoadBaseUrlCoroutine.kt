package app.vod.detail

import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment
import events.MovieDetailsEvent

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun MovieDetailsFragment.setBaseUrlAndGetMovieDetails() {
    // The stream id is sent before the suspending base URL read.
    viewModel.onEvent(MovieDetailsEvent.SetStreamId(args.streamId))

    // With no stored base URL, an empty string is passed on.
    baseUrl = dataStore.getBaseUrl() ?: ""

    val event = MovieDetailsEvent.GetMovieDetails(baseUrl, args.streamId)
    viewModel.onEvent(event)
    // The saved position, if any (continue watching), labels Play and is where the player resumes
    viewModel.onEvent(movieevent.MovieDetailEvent.LoadLocalCw(args.movieId))
}

/** Asks for the movie's details from the stored details URL. */
class LoadBaseUrlCoroutine(private val fragment: MovieDetailsFragment, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.setBaseUrlAndGetMovieDetails()
}
