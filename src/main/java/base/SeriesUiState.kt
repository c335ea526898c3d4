package base

import app.ui.state.UiState
import season.Season

/** A series grid's list, the id of its page, and the state of its loading. */
data class SeriesUiState<T>(
    val series: List<T> = emptyList(),
    val seasons: List<Season> = emptyList(),
    val currentSeriesId: String = "",
    val state: UiState = UiState.IdleState,
    val isLoading: Boolean = false,
)
