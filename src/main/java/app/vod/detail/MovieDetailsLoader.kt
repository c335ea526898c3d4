package app.vod.detail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.cyleto.domain.model.vod.movie.Movie
import app.ui.state.UiState
import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel
import kotlinx.coroutines.flow.update

/**
 * Loads details of a movie from the repository.
 *
 * @property viewModel The movie detail view model containing repository references and state holders.
 * @property seriesId The ID of the series associated with the movie.
 * @property movieId The ID of the movie to be fetched.
 */
class MovieDetailsLoader(private val movieId: String, private val viewModel: MovieDetailViewModel,private val seriesId: String) : suspend (CoroutineScope) -> Unit {
    /** The view model's form: the ids in series, movie order, and the continuation slot of a coroutine body. */
    constructor(seriesId: String, viewModel: MovieDetailViewModel, movieId: String, completion: Continuation<*>?) :
        this(movieId, viewModel, seriesId)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Fetches movie details if not already loaded.
     * Updates local UI state based on the repository's success or failure.
     */
    suspend operator fun invoke() {
        // If already loaded and matches the requested id, skip re-fetch
        if (movieId == viewModel.playbackState.value.movie?.id) return
        // Loading replaces the previous movie, so a failure that follows leaves no stale details
        // on screen.
        viewModel.mutablePlaybackState.update { loadingMovieDetailState }         // Set loading state
        // Both ids are passed in series, movie order, the reverse of this constructor's order.
        when (val state = viewModel.movieRepository.getMovieDetails(seriesId,movieId)) {
            is Result.Failure<Movie> -> {
                // Show the error message, or a default one, without movie data
                val error = state.error ?: "Failed"
                // A null error message becomes "Failed" so the error state always carries text.
                viewModel.mutablePlaybackState.update {
                    MovieDetailState(movie = null, UiState.ErrorState(error))    // Set error state
                }
            }

            is Result.Success<Movie> -> viewModel.mutablePlaybackState.update {
                // The early return compares only movie ids, so a matching movie is never
                // re-fetched even if the series differs.
                MovieDetailState(movie = state.data, UiState.Success())     // Set loaded movie and success state
            }
        }
    }
}
