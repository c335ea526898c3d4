package subcategory

import com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel
import kotlinx.coroutines.flow.update
import result.Result
import app.ui.state.UiState

internal suspend fun SubcategoryViewModel.getSubcategoriesListById(
    code: String,
    categoryId: Int
) {
    // The code and categoryId form the path key, e.g. code "abc" and categoryId 2 give "abc/2".
    val path = "$code/$categoryId"

    val result = repository.getFilters(path)
    when {
        result is Result.Failure -> {
            selectedCategory.update { UiState.ErrorState(result.message ?: "Failed!") }
        }

        result is Result.Success -> {
            // The categoryId is stored only on success, so a failure keeps the previous selection.
            // Null data becomes an empty list.
            selectedCategory.update { UiState.Success(result.data ?: emptyList<Any>()) }.also { selectedSubcategory.update { categoryId } }
        }
    }
}
