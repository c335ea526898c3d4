package base

import app.ui.state.UiState
import filters.SeriesFilter
import season.Season

/**
 * A series list's state: the series listed, the id of the page shown last, the state of its loading; for a
 * search also the page to load next (0: none) and the filters of its results. The search reads the state as
 * [uiState] and the series as [items].
 */
data class SeriesUiState<T>(
    val series: List<T> = emptyList(),
    val seasons: List<Season> = emptyList(),
    val currentSeriesId: String = "",
    val state: UiState = UiState.IdleState,
    val isLoading: Boolean = false,
    val page: Int = 1,
    val filters: SeriesFilter? = null,
) {
    /**
     * Same value as state under the search's name; copy(state = ...) changes it.
     */
    val uiState: UiState get() = state
    /**
     * Same list as series.
     */
    val items: List<T> get() = series
}
