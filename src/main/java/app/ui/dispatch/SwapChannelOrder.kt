/*
 * Saves a move of the expanded channel, indexing the full channel list. On success it swaps the
 * two local entries, asks the view to reload and selects the target position.
 */
package app.ui.dispatch

import com.cyleto.ui.live_v2.LiveViewModel
import java.util.Collections
import kotlinx.coroutines.flow.update

class SwapChannelOrder(
	private val viewModel: LiveViewModel,
	private val fromIndex: Int,
	private val toIndex: Int,
) {
	operator suspend fun invoke() {
		val saved = viewModel.repository.fetchSeries(
			viewModel.expandedChannelState.value.first.number,
			fromIndex,
			viewModel.selectedCategoryState.value.first.id,
			viewModel.selectedSubcategoryState.value?.first?.index ?: -1,
			viewModel.channels[toIndex].number,
			toIndex,
		)
		if (saved) {
			// The swap keeps the local list in the saved order: fromIndex 2 and toIndex 5 exchange
			// those two entries.
			Collections.swap(viewModel.channels, toIndex, fromIndex)
			viewModel.reloadPending.update { pending ->
				!pending
			}
			viewModel.channelIndex.update { _ ->
				toIndex
			}
		}
	}
}
