/*
 * Loads packaged series categories from the repository on a dispatcher obtained from Provider and
 * turns them into MovieCategory rows. A failure is written into uiState as an error, and a success
 * is handed to addSeeMoreItemsToCategories.
 */
package com.cyleto.ui.vod.series.main

import androidx.lifecycle.viewModelScope
import app.categories.CategoriesViewModel
import app.series.SeriesUseCase
import app.series2.SeriesRepository
import app.ui.state.UiState
import com.cyleto.domain.model.vod.CategoryRequest
import com.cyleto.domain.model.vod.MovieCategory
import com.cyleto.domain.model.vod.toVodItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import provider.Provider
import result.Result

@HiltViewModel
class MainSeriesViewModel @Inject constructor(
    val useCase: SeriesUseCase,
    private val dispatchers: Provider
) : CategoriesViewModel() {

    override fun loadPackagedVodItems(packages: List<CategoryRequest>) {
        viewModelScope.launch(dispatchers.provide()) {
            when (val result = (useCase.packagedSeriesListUseCase.repository as SeriesRepository).loadSeriesList(packages)) {
                is Result.Failure -> uiState.value = uiState.value.copy(
                    errorModel = UiState.ErrorState(
                        message = result.message ?: "Failed to load series"
                    )
                )
                is Result.Success -> {
                    // Null data becomes an empty list, and each item is converted with toVodItem
                    // into a mutable list.
                    val categories = result.data?.map {
                        MovieCategory(it.id, it.title, it.items.map { it.toVodItem() }.toMutableList())
                    } ?: emptyList()
                    addSeeMoreItemsToCategories(categories)


                }
            }
        }
    }

}
