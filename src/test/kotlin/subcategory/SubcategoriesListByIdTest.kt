/*
 * Calls getSubcategoriesListById on a SubcategoryViewModel built over an empty FixedChannels. It
 * checks that both flows move from their starting values, IdleState and -1, to a Success state and
 * the passed position 7.
 */
package subcategory

import app.ui.state.UiState
import com.cyleto.ui.live_v2.FixedChannels
import com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Loading a category's subcategories stores the list and, on success, the chosen position. */
@RunWith(RobolectricTestRunner::class)
class SubcategoriesListByIdTest {

    @Test
    fun successStoresListAndPosition() {
        val viewModel = SubcategoryViewModel(FixedChannels(emptyList()))
        assertEquals(UiState.IdleState, viewModel.selectedCategoryFlow.value)
        assertEquals(-1, viewModel.selectedSubcategoryFlow.value)
        // runBlocking waits for the suspend call, so both flows are read after it returns.
        runBlocking { viewModel.getSubcategoriesListById("code", 7) }
        assertTrue(viewModel.selectedCategoryFlow.value is UiState.Success)
        assertEquals(7, viewModel.selectedSubcategoryFlow.value)
    }
}
