/*
 * Saves a move of the expanded channel to a new position in the visible list. It then asks the
 * view to reload and selects the new position. The request carries both indexes, the category, the
 * subcategory and the channel now at the target slot.
 */
package app.ui.dispatch

import com.cyleto.ui.live_v2.LiveViewModel
import kotlinx.coroutines.flow.update

class SetChannelOrder(
	private val viewModel: LiveViewModel,
	private val fromIndex: Int,
	private val toIndex: Int,
) {
	operator suspend fun invoke() {
		// Throws if toIndex is outside the visible channel list; -1 stands for no selected group.
		val saved = viewModel.repository.fetchSeries(
			viewModel.expandedChannelState.value.first.number,
			fromIndex,
			viewModel.selectedCategoryState.value.first.id,
			viewModel.selectedSubcategoryState.value?.first?.index ?: -1,
			viewModel.visibleChannels.value[toIndex].number,
			toIndex,
		)
		// A failed save changes nothing locally.
		if (saved) {
			// Toggling rather than setting gives each save a new value, so every one triggers a
			// reload.
			viewModel.reloadPending.update { pending ->
				!pending
			}
			viewModel.channelIndex.update { _ ->
				toIndex
			}
		}
	}
}
