package app.vod.detail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.cyleto.domain.model.vod.movie.Movie
import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel

/**
 * A job that upserts (insert or update) the watch time for a movie.
 *
 * @property movie The movie for which the watch time is updated.
 */
class UpsertWatchTimeJob(private val movie: Movie?, private val viewModel: MovieDetailViewModel) : suspend (CoroutineScope) -> Unit {
    /** The view model's form, with the continuation slot of a coroutine body. */
    constructor(movie: Movie?, viewModel: MovieDetailViewModel, completion: Continuation<*>?) : this(movie, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Invokes the job to update the movie's watch time in the repository.
     */
    suspend operator fun invoke() {
        // A null movie is skipped silently, so nothing is stored until details have loaded.
        if (movie != null) viewModel.movieRepository.upsertMovieWatchTime(movie)
    }
}
