/*
 * Loads a series list from a URL through the use case's repository and publishes the result as
 * SeriesUiState in a StateFlow. load and applyFilters record the list URL and filters, then go
 * through retry, which appends the filter parameters and starts loadSeries on the provided
 * dispatcher. Each result either replaces the list, merges into it when loading more, or turns
 * into an error state.
 */
package app.vod.series

import androidx.lifecycle.viewModelScope
import android.net.Uri
import app.series.SeriesUseCase
import filters.SeriesFilter
import app.series2.SeriesRepository
import app.ui.state.UiState
import result.Result
import com.cyleto.domain.model.vod.series.Series
import base.BaseViewModel
import base.SeriesUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import provider.Provider

abstract class SharedSeriesViewModel(private val useCase: SeriesUseCase, private val dispatchers: Provider) :
    BaseViewModel<Series>() {
    private val mutableState = MutableStateFlow(SeriesUiState<Series>())
    override val state: StateFlow<SeriesUiState<Series>> = mutableState.asStateFlow()


    /**
     * Hands out the writable flow behind state, so whoever holds it can change what observers see.
     */
    override fun getUiState(): MutableStateFlow<SeriesUiState<Series>> {
        return mutableState
    }

    private var listUrl = ""

    /** The series list [url], unfiltered. */
    fun load(url: String) {
        listUrl = url
        // Clears any filters so the following retry requests the bare URL.
        mutableState.update { it.copy(page = 1, filters = null) }
        retry(1)
    }

    /** The series of the list [url] that match [filters]. */
    fun applyFilters(url: String, filters: SeriesFilter) {
        listUrl = url
        mutableState.update { it.copy(filters = filters) }
        retry(1)
    }

    /** Page [page] of the list with the applied filters (none for 0); the server sends a series list whole, so no page follows. */
    fun retry(page: Int) {
        if (page == 0) return
        // For example, listUrl "list?cat=2" with query "a b", category "5" and language "en" gives
        // "list?cat=2&query=a%20b&genre=5&language=en"; only query is URI-encoded, and the leading
        // & expects listUrl to carry its own query part.
        val query = state.value.filters?.let {
            "&query=" + Uri.encode(it.query) + "&genre=" + it.category + "&language=" + it.language
        } ?: ""
        // Page drops to 0 before the request, so a later retry with the current page returns at
        // once.
        mutableState.update { it.copy(page = 0) }
        loadSeries("$listUrl$query", false)
    }

    override fun loadSeries(url: String, isLoadMore: Boolean) {
        viewModelScope.launch(dispatchers.provide()) {
            // The use case's repository must be a SeriesRepository; otherwise the cast throws
            // inside the coroutine.
            val repository = useCase.seriesListUseCase.repository as SeriesRepository
            when (val result = repository.loadSeason(url)) {
                is Result.Failure -> {
                    mutableState.update { it.copy(isLoading = false) }
                    // The server message is only shown once some series are already listed
                    val message = if (mutableState.value.series.isEmpty()) {
                        null
                    } else {
                        result.message
                    }
                    mutableState.update { it.copy(state = UiState.ErrorState(message ?: "Failed to load series..!")) }
                    return@launch
                }

                is Result.Success -> {
                    val data = result.data
                    // A success without data leaves the state untouched.
                    if (data != null) {
                        mutableState.update { it.copy(isLoading = false) }
                        val seriesList = ArrayList<Series>()
                        if (isLoadMore) {
                            // A load-more result with the same seriesId as the current one is
                            // dropped, so the same page is not appended twice.
                            if (data.seriesId == mutableState.value.currentSeriesId) {
                                return@launch
                            }
                            seriesList.addAll(mutableState.value.series)
                        }
                        seriesList.addAll(data.series)
                        // An empty combined list resets currentSeriesId and goes idle rather than
                        // showing success.
                        if (seriesList.isEmpty()) {
                            mutableState.update {
                                it.copy(
                                    series = seriesList,
                                    currentSeriesId = "",
                                    state = UiState.IdleState,
                                    isLoading = false,
                                )
                            }
                        } else {
                            mutableState.update {
                                it.copy(
                                    series = seriesList,
                                    currentSeriesId = data.seriesId,
                                    state = UiState.Success(),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
