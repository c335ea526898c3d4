package app.vod.detail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.cyleto.domain.model.vod.movie.Movie
import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel
import kotlinx.coroutines.flow.update

/**
 * Loads the locally stored entry of a movie.
 *
 * @property viewModel The movie detail view model containing repository references and state holders.
 * @property movieId The ID of the movie to be fetched locally.
 */
class LocalMovieCwLoader(private val viewModel: MovieDetailViewModel, private val movieId: String) : suspend (CoroutineScope) -> Unit {
    /** The view model's form, with the continuation slot of a coroutine body. */
    constructor(viewModel: MovieDetailViewModel, movieId: String, completion: Continuation<*>?) : this(viewModel, movieId)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Attempts to load the movie from local storage and updates the local UI state.
     */
    suspend operator fun invoke() =
        when (val local = viewModel.movieRepository.getLocalCw(movieId)) {
            is Result.Failure<Movie> -> viewModel.mutableMovie.update { null }          // Clear the previous data
            is Result.Success<Movie> -> viewModel.mutableMovie.update { local.data }     // Update UI state
        }
}
