package app.vod.detail

import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel
import kotlinx.coroutines.flow.update

/**
 * Updates the favorite status of the displayed movie.
 *
 * @property viewModel The movie detail view model containing the favorites use case and state holders.
 */
class RemoveFavoriteUpdater(
    private val viewModel: MovieDetailViewModel,
) {
    /**
     * Attempts to remove the movie from favorites and updates the UI state accordingly.
     *
     * @param favoriteId The ID of the movie to remove from favorites.
     */
    suspend fun update(favoriteId: String) {
        // Removal goes through the removeFavorite use case, while adding goes through the
        // favorites repository.
        when (val result = viewModel.useCase.removeFavorite.removeFromFavorite(favoriteId)) {
            is Result.Success<Unit> -> {
                // The snapshot taken here is written back whole, so updates made to the state
                // between this read and the update are lost.
                val currentState = viewModel.playbackState.value
                viewModel.mutablePlaybackState.update {
                    // Only the favorite flag changes; when no movie is loaded the state keeps
                    // movie as null.
                    MovieDetailState(
                        movie = currentState.movie?.copy(isFavorite = false),   // Mark movie as not favorite
                        playbackState = currentState.playbackState,
                    )
                }
            }
            is Result.Failure -> Unit // Do nothing on failure
        }
    }
}
