package repository.movies

import result.Result
import movie.model.MovieListResponse

interface MoviesRepository {
    /** The movie list page at the URL [id]. */
    suspend fun getMovieListResponse(id: String): Result<MovieListResponse>
}
