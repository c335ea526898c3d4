/*
 * Loads packaged movie lists on the IO dispatcher and turns the result into screen state. A
 * Failure sets an ErrorState, using the result's message or a fixed fallback text. A Success maps
 * each category's items with toListItem and passes the categories to addSeeMoreItemsToCategories,
 * which is inherited from CategoriesViewModel.
 */
package com.cyleto.ui.vod.movies.main

import app.categories.CategoriesViewModel
import androidx.lifecycle.viewModelScope
import result.Result
import javax.inject.Inject
import kotlinx.coroutines.launch
import provider.Provider
import com.cyleto.domain.model.vod.CategoryRequest
import app.catalog.Category
import vod.toListItem
import app.ui.state.UiState
import app.usecase.movies.MoviesUseCase

class MainMoviesViewModel @Inject constructor(
    val useCase: MoviesUseCase,
    private val dispatchers: Provider
) : CategoriesViewModel() {

    override fun loadPackagedVodItems(packages: List<CategoryRequest>) {
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared. uiState is written from the IO dispatcher.
        viewModelScope.launch(dispatchers.io) {
            when (
                val result = useCase.packagedMovieListUseCase(
                    packages = packages
                )
            ) {
                is Result.Failure -> {
                    val message =
                        result.message ?: "Failed to load movies"
                    // copy keeps every other state field and replaces only loadingState.
                    uiState.value = uiState.value.copy(
                        loadingState = UiState.ErrorState(message)
                    )
                }

                is Result.Success -> {
                    // Null data is treated as an empty list. Each category's items are mapped into
                    // a new mutable list.
                    val categories = (result.data ?: emptyList()).map { category ->
                        Category(
                            name = category.name,
                            link = category.link,
                            list = category.list.map { it.toListItem() }.toMutableList()
                        )
                    }

                    addSeeMoreItemsToCategories(categories)
                }
            }
        }
    }
}
