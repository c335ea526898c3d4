package repository

import app.vod.detail.Result
import app.vod.detail.toDetailResult
import com.cyleto.domain.model.vod.movie.Movie
import movies.MoviesRepository

/** The movie details' view of the movie repository ([movies], made on first use). */
class MovieRepository(private val movies: () -> MoviesRepository) {
    suspend fun getLocalCw(movieId: String): Result<Movie> = movies().getLocalMovieById(movieId).toDetailResult()

    suspend fun getMovieDetails(query: String, contentId: String): Result<Movie> =
        movies().getMovieDetails(query, contentId).toDetailResult()

    /**
     * Returns the core repository's result unchanged, unlike the two getters, which convert it
     * with toDetailResult.
     */
    suspend fun upsertMovieWatchTime(movie: Movie) = movies().upsertMovieToCw(movie)
}
