/*
 * Waits 250 ms, then plays the selected channel, as catch-up when the pair's flag is true.
 */
package app.livechannels

import channel.ChannelItem
import kotlinx.coroutines.delay

class DelayedChannelPlay(private val selection: Pair<ChannelItem, Boolean>, private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        // If the job is cancelled during this wait, nothing plays.
        delay(250L)

        if (selection.second) {
            helper.playCatchupChannel(selection.first)
        } else {
            helper.playChannel(selection.first)
        }
    }
}
