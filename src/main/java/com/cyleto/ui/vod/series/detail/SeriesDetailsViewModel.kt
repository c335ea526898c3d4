/*
 * Holds the state of a series detail screen and updates it from SeriesAction events passed to
 * handleEvent. When setup sees a new series id, it clears every flow. It then either reloads
 * seasons for the series already held or fetches details on the io dispatcher. getSeriesSeasons
 * stores the loaded seasons and the first season's episodes, then calls getLocalSeries, which
 * calls fetchLocalSeasons. fetchLocalSeasons copies stored progress onto those episodes and moves
 * uiState to Success; a failed season load sets ErrorState instead. Selection events only change
 * indices in SeriesDetailsState, while favorite and watch-time events launch coroutines on the io
 * dispatcher.
 */
package com.cyleto.ui.vod.series.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Result
import com.cyleto.domain.model.vod.series.Series
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.series.SeriesUseCase
import provider.Provider
import logging.Logger
import series.action.SeriesAction
import series.action.SeriesAction.AddToFavorite
import series.action.SeriesAction.DeleteFromFavorite
import series.action.SeriesAction.SelectEpisode
import series.action.SeriesAction.SelectSeason
import series.action.SeriesAction.SetEpisodes
import series.action.SeriesAction.SetUp
import series.action.SeriesAction.UpsertSeriesToCw
import season.Episode
import season.Season
import season.SeasonsPayload
import app.ui.series.SeriesDetailsState
import app.series2.SeriesRepository
import app.ui.state.UiState
import app.ui.state.UiState.ErrorState
import app.ui.state.UiState.LoadingState
import app.ui.state.UiState.Success

/**
 * Takes the use case, a dispatcher provider whose io() runs every background load, and the
 * repository that getLocalSeries reads stored series from.
 */
class SeriesDetailsViewModel(val useCase: SeriesUseCase, private val dispatcher: Provider, private val seriesRepo: SeriesRepository) : ViewModel() {
    private val _seasons = MutableStateFlow<List<Season>>(emptyList())
    val seasonsFlow = _seasons.asStateFlow()
    private val _episodes = MutableStateFlow<List<Episode>>(emptyList())
    val episodesFlow = _episodes.asStateFlow()
    /**
     * Holds the selected season and episode indices and latestSeasonSuccessUrl, the url of the
     * last successful season load, which getSeriesSeasons uses to skip a repeat load.
     */
    private val _state = MutableStateFlow(SeriesDetailsState())
    @JvmField val selectionFlow = _state.asStateFlow()
    private val _series = MutableStateFlow<Series?>(null)
    val seriesFlow = _series.asStateFlow()
    private val _localSeries = MutableStateFlow<Series?>(null)
    val localSeriesFlow = _localSeries.asStateFlow()
    /**
     * Starts as LoadingState and becomes Success only at the end of fetchLocalSeasons, or
     * ErrorState when the season load fails.
     */
    private val _uiState = MutableStateFlow<UiState>(LoadingState)
    val uiStateFlow = _uiState.asStateFlow()
    /** The running season load; opening another series cancels it. */
    private var seasonsJob: Job? = null

    /** The jobs' (app.vod.seriesdetails) names for the repository, the states and the seasons' load. */
    val seriesRepository get() = seriesRepo
    val uiState get() = _uiState
    val series get() = _series
    /**
     * Calls getSeriesSeasons directly, without the reset that setup performs first.
     */
    fun fetchSeriesSeasons(url: String) = getSeriesSeasons(url)

    /**
     * SetUp, SelectSeason, SetEpisodes and SelectEpisode run on the caller's thread; the favorite
     * and watch-time branches each launch a coroutine on the io dispatcher and pass this view
     * model to the called function.
     */
    fun handleEvent(event: SeriesAction) {
        when (event) {
            is SetUp -> {
                val seriesId: String = event.seriesId
                setup(event.url, seriesId)
            }

            is SelectSeason -> {
                val index: Int = event.index
                selectSeason(index)
            }

            is SetEpisodes -> {
                val seasonIndex: Int = event.seasonIndex
                setEpisodes(seasonIndex)
            }

            is SelectEpisode -> {
                val index: Int = event.index
                selectEpisode(index)
            }

            is AddToFavorite -> {
                val contentID = event.contentID
                viewModelScope.launch(dispatcher.io()) {
                    addToFavorite(contentID, this@SeriesDetailsViewModel)
                }
            }

            is DeleteFromFavorite -> {
                val seriesId = event.contentID
                viewModelScope.launch(dispatcher.io()) {
                    deleteFromFavorite(seriesId, this@SeriesDetailsViewModel)
                }
            }

            is UpsertSeriesToCw -> {
                val duration = event.duration
                val progress = event.watchTime
                viewModelScope.launch(dispatcher.io()) {
                    upsertEpisodeWatchTime(this@SeriesDetailsViewModel, progress, duration)
                }
            }
        }
    }

    private fun setup(seriesUrl: String, seriesId: String) {
        Logger.log("setup: SeriesDetailsViewModel")
        _uiState.update { LoadingState }
        // With no series loaded, seriesFlow.value?.id is null and never equals the non-null
        // seriesId, so the first setup always resets; reopening the same id keeps the seasons
        // already loaded.
        if (seriesId != seriesFlow.value?.id) {
            Logger.log("reset: SeriesDetailsViewModel")
            _uiState.update { LoadingState }
            // Cancels the previous series' season load before its lists are cleared.
            seasonsJob?.cancel()
            _seasons.value = emptyList()
            _episodes.value = emptyList()
            _state.value = SeriesDetailsState()
            _series.update { null }
            _localSeries.update { null }
        }

        Logger.log("getSeriesDetails: SeriesDetailsViewModel")
        val series = _series.value
        // After a reset _series is null, so this branch is taken only when the same series is
        // opened again; its season value is then used as the url for the season load.
        if (series != null && series.id == seriesId) {
            getSeriesSeasons(series.season)
        } else {
            viewModelScope.launch(dispatcher.io()) {
                getSeriesDetails(this@SeriesDetailsViewModel, seriesUrl, seriesId)
            }
        }
    }

    private fun selectSeason(index: Int) {
        Logger.log("selectSeason: SeriesDetailsViewModel")
        // The index is stored as given and is not checked against the season count.
        _state.value = _state.value.copy(selectedSeasonIndex = index)
    }

    private fun setEpisodes(seasonIndex: Int) {
        Logger.log("setEpisodes: SeriesDetailsViewModel")
        // An index at or past the season count leaves episodes unchanged; for example, index 3
        // with 3 seasons is ignored.
        if (seasonIndex < _seasons.value.size) _episodes.value = _seasons.value.get(seasonIndex).episodes
    }

    private fun selectEpisode(index: Int) {
        Logger.log("selectEpisode: SeriesDetailsViewModel")
        _state.value = _state.value.copy(selectedEpisodeIndex = index)
    }

    private fun getSeriesSeasons(url: String) {
        Logger.log("getSeriesSeasons: SeriesDetailsViewModel")
        // If the url matches the last successful load and seasons are present, the network load is
        // skipped and only local progress is refreshed, which still ends in Success.
        if (url == _state.value.latestSeasonSuccessUrl && _seasons.value.isNotEmpty()) {
            val seriesId = _series.value?.id
            if (seriesId != null) {
                getLocalSeries(
                    seriesId
                )
            }
            return
        }
        // The job is kept so that setup can cancel it when another series is opened.
        seasonsJob = viewModelScope.launch(dispatcher.io()) {
            val result = (useCase.seriesSeasonsUseCase.repository as SeriesRepository).loadStream(url)
            if (result is Result.Success) {
                _state.update { it.copy(latestSeasonSuccessUrl = url) }
                val payload: SeasonsPayload? = result.data
                payload?.let {
                    // Keeps the held series' seasonList in step with the loaded seasons; a null
                    // series stays null.
                    _series.update { series -> series?.copy(seasonList = it.seasons) }
                    _seasons.value = it.seasons
                    // Shows the first season's episodes by default; with no seasons, episodes keep
                    // their previous value, which is empty after a reset.
                    if (it.seasons.isNotEmpty())
                    _episodes.value = it.seasons.get(0).episodes
                }
                val seriesId = _series.value?.id
                // When no series is held, getLocalSeries is not called, so uiState is left as it
                // was rather than set to Success.
                if (seriesId != null) {
                    getLocalSeries(seriesId)
                }
            } else if (result is Result.Failure) {
                // A failure with a null message falls back to a fixed text.
                _uiState.update { ErrorState(result.message ?: "Failed to get series seasons") }
            }
        }
    }

    private fun getLocalSeries(seriesId: String) {
        Logger.log("getLocalSeries: SeriesDetailsViewModel")
        viewModelScope.launch(dispatcher.io()) {
            // Both results lead to fetchLocalSeasons, so the screen reaches Success even when no
            // stored copy exists; a failure clears localSeries so that no stale progress is
            // applied.
            val result = seriesRepo.loadSeriesDetails(seriesId)
            if (result is Result.Success) {
                _localSeries.update { result.data }
                fetchLocalSeasons()
            } else if (result is Result.Failure) {
                _localSeries.update { null }
                fetchLocalSeasons()
            }
        }
    }

    // Copies watch progress of the locally stored series onto the loaded seasons.
    private fun fetchLocalSeasons() {
        Logger.log("syncRemoteLocalSeasons: SeriesDetailsViewModel")
        val localSeries = _localSeries.value
        val seasonList = localSeries?.seasonList
        if (seasonList != null) {
            for (s in seasonList) {
                val index = s.index
                val episodes = s.episodes
                for (e in episodes) {
                    // Local seasons are matched by their index and episodes by number minus one.
                    // For example, episode 3 of season index 1 updates _seasons[1].episodes[2]. An
                    // index or number outside the loaded lists is skipped.
                    if (_seasons.value.getOrNull(index)?.episodes?.getOrNull(e.episodeNumber - 1) == null) continue
                    // Writes progress and watched onto the existing Episode objects;
                    // _seasons.value is never reassigned, so seasonsFlow emits nothing for this
                    // change and readers only see it on their next read.
                    _seasons.value.get(index).episodes
                        .get(e.episodeNumber - 1).progress = e.progress
                    _seasons.value.get(index).episodes
                        .get(e.episodeNumber - 1).watched = e.watched
                }
            }
        }
        Logger.log("setUiStateToSuccess: SeriesDetailsViewModel")
        // Reached whether or not a local season list exists, so a missing stored series still ends
        // loading.
        _uiState.update { Success() }
    }

}
