/*
 * Saves the playback position and duration for the selected episode of the loaded series through
 * the repository. Nothing is saved when no series is loaded.
 */
package app.vod.seriesdetails

import com.cyleto.ui.vod.series.detail.SeriesDetailsViewModel

class UpsertEpisodeWatchTimeCoroutine(
    private val viewModel: SeriesDetailsViewModel,
    private val positionMs: Long,
    private val durationMs: Long
) {
    suspend fun run() {
        if (viewModel.seriesFlow.value != null) {
            val repo = viewModel.seriesRepository
            val seriesObj = viewModel.seriesFlow.value!!
            // The selected season and episode indices must lie within the current lists; otherwise
            // the list access throws and nothing is saved.
            val season = viewModel.seasonsFlow.value[viewModel.selectionFlow.value.selectedSeasonIndex]
            val episode = viewModel.episodesFlow.value[viewModel.selectionFlow.value.selectedEpisodeIndex]
            repo.upsertEpisodeWatchTime(seriesObj, season, episode, positionMs, durationMs)
        }
    }
}
