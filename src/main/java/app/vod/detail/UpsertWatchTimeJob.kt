package app.vod.detail

import com.cyleto.domain.model.vod.movie.Movie
import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel

/**
 * A job that upserts (insert or update) the watch time for a movie.
 *
 * @property movie The movie for which the watch time is updated.
 */
class UpsertWatchTimeJob(private val movie: Movie?, private val viewModel: MovieDetailViewModel) {
    /**
     * Invokes the job to update the movie's watch time in the repository.
     */
    suspend operator fun invoke() {
        // A null movie is skipped silently, so nothing is stored until details have loaded.
        if (movie != null) viewModel.movieRepository.upsertMovieWatchTime(movie)
    }
}
