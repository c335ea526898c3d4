/*
 * Fetches one series' details into the view model and then asks it to load that series' seasons. A
 * failure becomes an error state carrying a message. Success does not set the UI state here.
 */
package app.vod.seriesdetails

import result.Result
import app.ui.state.UiState
import com.cyleto.ui.vod.series.detail.SeriesDetailsViewModel
import kotlinx.coroutines.flow.update

class GetSeriesDetailsCoroutine(
    private val viewModel: SeriesDetailsViewModel,
    private val categoryId: String,
    private val seriesId: String
) {
    suspend fun run() {
        val result = viewModel.seriesRepository.getSeriesDetails(categoryId, seriesId)
        if (result is Result.Failure) {
            // A failure without a message falls back to this fixed text.
            val errorMsg = result.message ?: "Failed to get Series Details"
            viewModel.uiState.update { UiState.ErrorState(errorMsg) }
        } else if (result is Result.Success) {
            // A success with null data still replaces the stored series with null, and no seasons
            // are fetched.
            viewModel.series.update { result.data }
            result.data?.let { s ->
                val seriesSeasons = s.season
                // Season loading is skipped when the series has no season data.
                if (seriesSeasons != null) {
                    viewModel.fetchSeriesSeasons(seriesSeasons)
                }
            }
        }
    }
}
