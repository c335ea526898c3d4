package app.vod.detail

import app.ui.state.UiState
import com.cyleto.domain.model.vod.movie.Movie
import moviestate.MovieState

class MovieDetailState(movie: Movie?, playbackState: UiState) : MovieState(movie, playbackState)

/**
 * One shared loading state with no movie yet.
 */
val loadingMovieDetailState = MovieDetailState(null, UiState.LoadingState)

/** The outcome of a details job: its data, or an error message. */
sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    /**
     * error may be null, since a repository failure's message is passed on as it is. A success
     * with no data becomes "No data".
     */
    class Failure<out T>(val error: String?) : Result<T>()
}

/** Converts a repository outcome (a success without data is a failure). */
fun <T : Any> result.Result<T>.toDetailResult(): Result<T> = when (this) {
    is result.Result.Success -> data?.let { Result.Success(it) } ?: Result.Failure("No data")
    is result.Result.Failure -> Result.Failure(message)
}
