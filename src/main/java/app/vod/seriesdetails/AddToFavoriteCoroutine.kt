/*
 * Adds a series to favorites through the shared action runner. On success it marks the loaded
 * series as favorite and moves the UI state through loading to success. A failure leaves every
 * state unchanged.
 */
package app.vod.seriesdetails

import result.Result
import app.ui.state.UiState
import actions.runAction as performAction
import com.cyleto.ui.vod.series.detail.SeriesDetailsViewModel
import kotlinx.coroutines.flow.update

class AddToFavoriteCoroutine(
    private val seriesId: String,
    private val viewModel: SeriesDetailsViewModel
) {
    suspend fun run() {
        // The 2 and "add" arguments go to performAction as given. The block receives the id to act
        // on.
        performAction(seriesId, 2, "add") { id ->
            val result = viewModel.useCase.addFavoriteUseCase.repository.addToFavorite(id)
            if (result is Result.Success) {
                viewModel.uiState.update { UiState.LoadingState }
                // The copy only happens when a series is already loaded; a null series stays null.
                viewModel.series.update { s -> s?.copy(favorite = true) }
                viewModel.uiState.update { _ -> UiState.Success() }
            } else if (result is Result.Failure) {
            }
        }
    }
}
