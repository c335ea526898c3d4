package app.usecase.movies

import app.catalog.Category
import app.usecase.RepositoryHolder
import com.cyleto.domain.model.vod.CategoryRequest
import com.cyleto.domain.model.vod.movie.Movie
import movies.MoviesRepository
import result.Result

/**
 * The movie rows of the home's packages, read from the movie repository that a RepositoryHolder keeps.
 */
class GetPackagedMovieListUseCase(source: Any?, variant: Int) {
    /**
     * The source must be a MoviesRepository, or provide one, or the cast in invoke throws.
     */
    private val holder = RepositoryHolder(source, variant)
    /**
     * Read through the holder on every access, so a Provider source is asked anew each time.
     */
    val repository: Any? get() = holder.repository

    /** The movie rows of [packages], each with the name and link of its category. */
    suspend operator fun invoke(packages: List<CategoryRequest>): Result<List<Category<Movie>>> =
        when (val result = (repository as MoviesRepository).getPackagedCategoryMovieList(packages)) {
            is Result.Success -> Result.Success(result.data?.map { Category(it.name, it.id, it.movies) })
            is Result.Failure -> result
        }
}
