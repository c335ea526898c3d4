/*
 * Collects the dialog's selected-category state. Progress shows only while loading, the failure
 * text only on error, and the list only on success; any other state empties the list.
 */
package subcategory.ui

import android.view.View
import app.ui.state.UiState
import channel.ChannelPosition
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the subcategory load state in the dialog: progress, failure text, or the list. */
class SubCategoryCollector(
    private val dialog: SubCategoryDialogFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.subcategoryViewModel.selectedCategoryFlow.collect { state ->
        val binding = dialog.binding
        binding.loadingProgress.visibility = if (state is UiState.LoadingState) View.VISIBLE else View.GONE
        binding.failureText.visibility = if (state is UiState.ErrorState) View.VISIBLE else View.GONE
        // The text is set only on error, so other states leave the last error text in the hidden
        // view.
        if (state is UiState.ErrorState) binding.failureText.text = state.errorText
        @Suppress("UNCHECKED_CAST")
        dialog.adapter.submitList(if (state is UiState.Success) state.data as? List<ChannelPosition> else emptyList())
    }
}
