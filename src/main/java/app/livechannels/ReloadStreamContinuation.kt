package app.livechannels

import kotlinx.coroutines.launch

/**
 * Reloads the stream of the pending channel.
 */
internal fun ChannelUIHelper.reloadStream() {
	// The channel is read when the coroutine runs, not when reloadStream is called.
	scope.launch {
		val channel = liveViewModel.pendingChannelState.value.first
		playChannel(channel)
	}
}
