package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The view model of a series grid: the list it loads ([loadSeries]) and its state. */
abstract class BaseViewModel<T> : ViewModel() {
    abstract val state: StateFlow<SeriesUiState<T>>
    abstract fun getUiState(): MutableStateFlow<SeriesUiState<T>>
    abstract fun loadSeries(url: String, isLoadMore: Boolean)
}
