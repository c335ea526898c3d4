package app.ui.dispatch

import com.cyleto.ui.live_v2.LiveViewModel
import kotlinx.coroutines.flow.update

class SetChannelOrder(
	private val viewModel: LiveViewModel,
	private val item: Int,
	private val action: Int,
) {
	operator suspend fun invoke() {
		// Throws if action is outside the visible channel list; -1 stands for no selected group.
		val seriesRes = viewModel.repository.fetchSeries(
			viewModel.expandedChannelState.value.first.number,
			item,
			viewModel.selectedChannelState.value.first.id,
			viewModel.selectedGroupState.value?.first?.index ?: -1,
			viewModel.visibleChannels.value[action].number,
			action,
		)
		// Local state changes only on success; toggling reloadPending signals a reload.
		if (seriesRes) {
			viewModel.reloadPending.update { currChannel ->
				!currChannel
			}
			viewModel.channelIndex.update { currChannel ->
				action
			}
		}
	}
}
