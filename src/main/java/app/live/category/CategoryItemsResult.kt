package app.live.category

import com.cyleto.ui.live_v2.LiveViewModel
import com.cyleto.ui.viewmodels.main.MainViewModel
import app.livechannels.groups
import app.ui.dispatch.DispatchEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import model.ChannelGroup

/** The categories of the last server answer and the one to derive the EXTRA row from. */
class CategoryItemsResult(val data: Data) {
    /**
     * channels is null when the state has no categories; selected is then null, and also null for
     * an empty list.
     */
    class Data(val channels: List<ChannelGroup>?, val selected: ChannelGroup?)
}

/** The live categories of the main state; the first one is the selected one. */
internal val MainViewModel.categoryItems: Flow<CategoryItemsResult>
    get() = uiState.map { state -> state.groups.let { CategoryItemsResult(CategoryItemsResult.Data(it, it?.firstOrNull())) } }

/**
 * Only forwards to handleEvent, under the name the category code calls.
 */
internal fun LiveViewModel.dispatch(event: DispatchEvent) = handleEvent(event)

/** The selected category and its index. */
internal val LiveViewModel.categorySelection: StateFlow<Pair<ChannelGroup, Int>> get() = selectedCategoryState

/** Rebinds the rows, so the selected mark follows the selection. */
internal fun CategoryAdapter.onPositionSelected(@Suppress("UNUSED_PARAMETER") position: Int) = notifyDataSetChanged()
