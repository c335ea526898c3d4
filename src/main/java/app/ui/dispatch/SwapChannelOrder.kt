package app.ui.dispatch

import com.cyleto.ui.live_v2.LiveViewModel
import java.util.Collections
import kotlinx.coroutines.flow.update

class SwapChannelOrder(
	private val viewModel: LiveViewModel,
	private val item: Int,
	private val action: Int,
) {
	operator suspend fun invoke() {
		// Same request as SetChannelOrder, but the target number is read from the full channel
		// list.
		val seriesRes = viewModel.repository.fetchSeries(
			viewModel.expandedChannelState.value.first.number,
			item,
			viewModel.selectedChannelState.value.first.id,
			viewModel.selectedGroupState.value?.first?.index ?: -1,
			viewModel.channels[action].number,
			action,
		)
		if (seriesRes) {
			// The local swap happens only after the server accepts, keeping both orders in step.
			Collections.swap(viewModel.channels, action, item)
			viewModel.reloadPending.update { currChannel ->
				!currChannel
			}
			viewModel.channelIndex.update { currChannel ->
				action
			}
		}
	}
}
