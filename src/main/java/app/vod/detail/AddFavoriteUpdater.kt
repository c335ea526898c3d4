package app.vod.detail

import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel
import kotlinx.coroutines.flow.update

/**
 * Updates the favorite status of the displayed movie.
 *
 * @property viewModel The movie detail view model containing the favorites use case and state holders.
 */
class AddFavoriteUpdater(private val viewModel: MovieDetailViewModel) {
    /**
     * Attempts to add the movie to favorites and updates the UI state accordingly.
     *
     * @param favoriteId The ID of the movie to add to favorites.
     */
    suspend fun update(favoriteId: String) =
        when (val result = viewModel.useCase.favorites.repository.addToFavorite(favoriteId)) {
            is Result.Success<Unit> -> {
                // The state is read once before the update, so the lambda ignores its argument and
                // any change made in between is overwritten.
                val currentState = viewModel.playbackState.value
                viewModel.mutablePlaybackState.update {
                    // A null movie stays null, so only the playback state is copied and no
                    // favorite flag is set.
                    MovieDetailState(
                        movie = currentState.movie?.copy(isFavorite = true),    // Mark movie as favorite
                        playbackState = currentState.playbackState,
                    )
                }
            }
            is Result.Failure -> Unit // Do nothing on failure
        }
}
