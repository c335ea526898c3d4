package app.usecase.movies

import app.catalog.Category
import com.cyleto.domain.model.vod.CategoryRequest
import com.cyleto.domain.model.vod.movie.Movie
import movies.MoviesRepository
import result.Result

/**
 * The movie rows of the home's packages: keeps the movie repository (or a javax.inject.Provider of
 * it, made on first use), as app.usecase.RepositoryHolder does; the variant never changes what is stored.
 */
class GetPackagedMovieListUseCase(private val source: Any?, variant: Int) {
    val repository: Any? get() = if (source is javax.inject.Provider<*>) source.get() else source

    /** The movie rows of [packages], each with the name and link of its category. */
    suspend operator fun invoke(packages: List<CategoryRequest>): Result<List<Category<Movie>>> =
        when (val result = (repository as MoviesRepository).getPackagedCategoryMovieList(packages)) {
            is Result.Success -> Result.Success(result.data?.map { Category(it.name, it.id, it.movies) })
            is Result.Failure -> result
        }
}
