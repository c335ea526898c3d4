package app.vod.detail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import actions.runAction
import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel

/**
 * A job that launches the process of adding a movie to the user's favorites.
 *
 * @property movieId The identifier of the movie to be added to favorites.
 * @property viewModel The details view model responsible for interacting with the favorites use case and updating UI state.
 */
class AddToFavoriteJob(private val movieId: String, private val viewModel: MovieDetailViewModel) : suspend (CoroutineScope) -> Unit {
    /** The view model's form, with the continuation slot of a coroutine body. */
    constructor(movieId: String, viewModel: MovieDetailViewModel, completion: Continuation<*>?) : this(movieId, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Invokes the job to add the movie to the favorites list.
     */
    suspend operator fun invoke() {
        // The runAction arguments 1 and "add" are passed through as given; the updater runs with
        // the id that runAction hands back, not necessarily movieId.
        runAction(movieId, 1, "add") { id ->
            AddFavoriteUpdater(viewModel).update(id)    // Updater handles actual state modification
        }
    }
}
