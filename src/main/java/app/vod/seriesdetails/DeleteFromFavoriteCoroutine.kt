/*
 * Removes a series from favorites through the shared action runner. On success it clears the
 * loaded series' favorite flag and moves the UI state through loading to success. A failure
 * changes no state.
 */
package app.vod.seriesdetails

import result.Result
import app.ui.state.UiState
import actions.runAction as performAction
import com.cyleto.ui.vod.series.detail.SeriesDetailsViewModel
import kotlinx.coroutines.flow.update

class DeleteFromFavoriteCoroutine(
    private val seriesId: String,
    private val viewModel: SeriesDetailsViewModel
) {
    suspend fun run() {
        performAction(seriesId, 2, "delete") { id ->
            val result = viewModel.useCase.deleteFavoriteUseCase.execute(id)
            if (result is Result.Success) {
                viewModel.uiState.update { UiState.LoadingState }
                // Only an already loaded series is changed; null stays null.
                viewModel.series.update { s -> s?.copy(favorite = false) }
                viewModel.uiState.update { _ -> UiState.Success() }
            } else if (result is Result.Failure) {
            }
        }
    }
}
