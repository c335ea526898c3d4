package viewmodel

import androidx.lifecycle.ViewModel
import app.ui.state.UiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A VOD grid's items, the link of their next page, and the state of their loading; for a search also
 * the number of the page to load next (0: none) and the filters of its results.
 */
data class VodListState<T>(val items: List<T> = emptyList(), val next: String = "", val state: UiState = UiState.IdleState,
    val page: Int = 1, val appliedFilters: filters.SearchFilters? = null)

/** The view model of a VOD grid: the items it lists. */
abstract class BaseViewModel<T> : ViewModel() {
    /**
     * Starts idle, empty and on page 1, and VodFragment loads only while the state is still
     * IdleState.
     */
    val uiState = MutableStateFlow(VodListState<T>())
}
