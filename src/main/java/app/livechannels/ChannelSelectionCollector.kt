/*
 * Plays each emitted channel selection after a delay, replacing any playback job still pending.
 */
package app.livechannels

import channel.ChannelItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChannelSelectionCollector(private val helper: ChannelUIHelper) : FlowCollector<Pair<ChannelItem, Boolean>> {

    override suspend fun emit(value: Pair<ChannelItem, Boolean>) {

        // Cancelling first drops a selection still waiting out its delay when a newer one arrives.
        helper.streamJob?.cancel()
        helper.streamJob = helper.scope.launch {
            DelayedChannelPlay(value, helper).invoke()
        }
    }
}
