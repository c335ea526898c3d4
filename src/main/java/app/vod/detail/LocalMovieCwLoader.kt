package app.vod.detail

import com.cyleto.domain.model.vod.movie.Movie
import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel
import kotlinx.coroutines.flow.update

/**
 * Loads the locally stored entry of a movie.
 *
 * @property viewModel The movie detail view model containing repository references and state holders.
 * @property movieId The ID of the movie to be fetched locally.
 */
class LocalMovieCwLoader(private val viewModel: MovieDetailViewModel, private val movieId: String) {
    /**
     * Attempts to load the movie from local storage and updates the local UI state.
     */
    suspend operator fun invoke() =
        when (val local = viewModel.movieRepository.getLocalCw(movieId)) {
            is Result.Failure<Movie> -> viewModel.mutableMovie.update { null }          // Clear the previous data
            is Result.Success<Movie> -> viewModel.mutableMovie.update { local.data }     // Update UI state
        }
}
