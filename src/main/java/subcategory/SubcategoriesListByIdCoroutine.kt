package subcategory

import com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel
import kotlinx.coroutines.flow.update
import result.Result
import app.ui.state.UiState

internal suspend fun SubcategoryViewModel.getSubcategoriesListById(
    id: String,
    position: Int
) {
    // The id and position form the channel key, e.g. id "abc" and position 2 give "abc/2".
    val channel = "$id/$position"

    val result = repository.getFilters(channel)
    when {
        result is Result.Failure -> {
            selectedCategory.update { UiState.ErrorState(result.message ?: "Failed!") }
        }

        result is Result.Success -> {
            // The position is stored only on success, so a failure keeps the previous selection.
            // Null data becomes an empty list.
            selectedCategory.update { UiState.Success(result.data ?: emptyList<Any>()) }.also { selectedSubcategory.update { position } }
        }
    }
}
