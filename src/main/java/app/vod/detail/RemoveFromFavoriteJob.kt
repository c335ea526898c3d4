package app.vod.detail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import actions.runAction
import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel

/**
 * A job that launches the process of removing a movie from the user's favorites.
 *
 * @property movieId The identifier of the movie to be removed from favorites.
 * @property viewModel The details view model responsible for interacting with the favorites use case and updating UI state.
 */
class RemoveFromFavoriteJob(
    private val movieId: String,
    private val viewModel: MovieDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The view model's form, with the continuation slot of a coroutine body. */
    constructor(movieId: String, viewModel: MovieDetailViewModel, completion: Continuation<*>?) : this(movieId, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Invokes the job to remove the movie from the favorites list.
     */
    suspend operator fun invoke() {
        // Same call shape as adding, with "delete"; the updater receives whatever id runAction
        // supplies to the block.
        runAction(movieId, 1, "delete") { id ->
            RemoveFavoriteUpdater(viewModel).update(id) // Updater handles actual state modification
        }
    }
}
