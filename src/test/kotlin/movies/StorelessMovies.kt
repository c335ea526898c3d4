package movies

import androidx.test.core.app.ApplicationProvider
import app.live.LiveRepositoryTest
import com.cyleto.domain.model.vod.movie.Movie
import com.cyleto.zmtv.App
import di.ApplicationComponent
import io.objectbox.Box
import kotlinx.coroutines.flow.flowOf
import repository.favorites.FavoritesRepository
import result.Result
import sun.misc.Unsafe

/**
 * The app's movie repository without its store: its server calls as they are, no continue-watching
 * list. The boxes it is built with are never opened (allocated without their constructor).
 */
class StorelessMovies(app: MoviesRepositoryImpl) : MoviesRepository by app, FavoritesRepository by app {
    /**
     * Without a store: no movies, no local lookup, and the continue-watching upsert reports false.
     */
    override fun observeMovies() = flowOf(emptyList<Movie>())
    override suspend fun getLocalMovieById(id: String): Result<Movie> = Result.Failure("no store here")
    override suspend fun upsertMovieToCw(movie: Movie): Result<Boolean> = Result.Success(false)
    override fun clearCompletedSubtitles() {}
    override suspend fun clear() {}

    companion object {
        /** Where ObjectBox can't load (see LiveRepositoryTest), the app gets this repository. True when it did. */
        @JvmStatic
        fun whereObjectBoxCantLoad(): Boolean {
            // Leaves the app's repository in place when ObjectBox loaded.
            if (LiveRepositoryTest.objectBoxError == null) return false
            val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as ApplicationComponent
            val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
            // allocateInstance skips the constructor, so no store is opened for these boxes.
            fun <T> box() = unsafe.allocateInstance(Box::class.java) as Box<T>
            val repository = StorelessMovies(MoviesRepositoryImpl(component.responseServiceProvider.get(), box(), box()))
            // Replaces the component's provider, so only what is injected afterwards gets this
            // repository; call it before the launch.
            ApplicationComponent::class.java.getField("moviesRepositoryProvider").apply { isAccessible = true }
                .set(component, javax.inject.Provider<MoviesRepository> { repository })
            return true
        }
    }
}
