package viewmodel

import androidx.lifecycle.ViewModel
import app.ui.state.UiState
import kotlinx.coroutines.flow.MutableStateFlow

/** A VOD grid's items, the link of their next page, and the state of their loading. */
data class VodListState<T>(val items: List<T> = emptyList(), val next: String = "", val state: UiState = UiState.IdleState)

/** The view model of a VOD grid: the items it lists. */
abstract class BaseViewModel<T> : ViewModel() {
    val uiState = MutableStateFlow(VodListState<T>())
}
