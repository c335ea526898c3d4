package movies

import com.cyleto.domain.model.vod.CategoryRequest
import com.cyleto.domain.model.vod.movie.Movie
import kotlinx.coroutines.flow.Flow
import movie.model.MovieCategory
import result.Result
import movie.model.MovieListResponse

/**
 * Every suspend call returns a Result, so a failure arrives as a value the caller checks.
 */
interface MoviesRepository {
    /** The movie list page at the URL [id]. */
    suspend fun getMovieListResponse(id: String): Result<MovieListResponse>

    /** The continue-watching movies, oldest first, again on every change. */
    fun observeMovies(): Flow<List<Movie>>
    suspend fun getLocalMovieById(id: String): Result<Movie>
    suspend fun getMovieDetails(query: String, contentId: String): Result<Movie>
    suspend fun upsertMovieToCw(movie: Movie): Result<Boolean>
    suspend fun getPackagedCategoryMovieList(list: List<CategoryRequest>): Result<List<MovieCategory<Movie>>>
    /**
     * Not a suspend function, so it can be called without a coroutine.
     */
    fun clearCompletedSubtitles()

    /** Forgets the continue-watching list. */
    suspend fun clear()
}
