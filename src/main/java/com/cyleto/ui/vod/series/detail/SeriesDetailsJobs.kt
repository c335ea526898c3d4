package com.cyleto.ui.vod.series.detail

import app.ui.series.SeriesDetailsState
import app.vod.seriesdetails.AddToFavoriteCoroutine
import app.vod.seriesdetails.DeleteFromFavoriteCoroutine
import app.vod.seriesdetails.GetSeriesDetailsCoroutine
import app.vod.seriesdetails.UpsertEpisodeWatchTimeCoroutine
import provider.Provider

/** The view model's jobs, each run by its coroutine class. */
suspend fun addToFavorite(seriesId: String, viewModel: SeriesDetailsViewModel) = AddToFavoriteCoroutine(seriesId, viewModel).run()

/**
 * seriesId comes first and the view model last, as in addToFavorite.
 */
suspend fun deleteFromFavorite(seriesId: String, viewModel: SeriesDetailsViewModel) = DeleteFromFavoriteCoroutine(seriesId, viewModel).run()

/**
 * The view model comes first here, unlike the favourite jobs. Both numbers are Longs, so swapping
 * them still compiles.
 */
suspend fun upsertEpisodeWatchTime(viewModel: SeriesDetailsViewModel, positionMs: Long, durationMs: Long) =
    UpsertEpisodeWatchTimeCoroutine(viewModel, positionMs, durationMs).run()

/**
 * categoryId comes before seriesId. Both are Strings, so a swap compiles silently.
 */
suspend fun getSeriesDetails(viewModel: SeriesDetailsViewModel, categoryId: String, seriesId: String) =
    GetSeriesDetailsCoroutine(viewModel, categoryId, seriesId).run()

/** The dispatcher for the view model's I/O: the one the provider gives. */
fun Provider.io() = provide()

/** The state with the given fields changed. */
fun SeriesDetailsState.copy(
    selectedSeasonIndex: Int = this.selectedSeasonIndex,
    selectedEpisodeIndex: Int = this.selectedEpisodeIndex,
    latestSeasonSuccessUrl: String = this.latestSeasonSuccessUrl,
) = SeriesDetailsState(selectedSeasonIndex, selectedEpisodeIndex, latestSeasonSuccessUrl)
