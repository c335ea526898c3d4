package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The view model of a series list: its state, and the loading of a page of it. */
abstract class BaseViewModel<T> : ViewModel() {
    abstract val state: StateFlow<SeriesUiState<T>>
    /**
     * The writable form of the state, for code that updates it.
     */
    abstract fun getUiState(): MutableStateFlow<SeriesUiState<T>>
    abstract fun loadSeries(url: String, isLoadMore: Boolean)
}
