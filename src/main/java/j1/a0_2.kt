package j1

import app.catalog.Category
import com.cyleto.domain.model.vod.CategoryRequest
import com.cyleto.domain.model.vod.movie.Movie
import movies.MoviesRepository
import result.Result

/**
 * R8-merged use-case holder (same shape as app.series.SeriesHolder): keeps the repository the use
 * case works on (or a javax.inject.Provider of it, made on first use); the variant only told the
 * merged use cases apart.
 */
class a0_2(private val source: Any?, variant: Int) {
    val repository: Any? get() = if (source is javax.inject.Provider<*>) source.get() else source

    /** The movie rows of [packages], each with the name and link of its category. */
    suspend operator fun invoke(packages: List<CategoryRequest>): Result<List<Category<Movie>>> =
        when (val result = (repository as MoviesRepository).getPackagedCategoryMovieList(packages)) {
            is Result.Success -> Result.Success(result.data?.map { Category(it.name, it.id, it.movies) })
            is Result.Failure -> result
        }
}
