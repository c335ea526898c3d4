/*
 * Suspends, passing each chosen channel and its catch-up flag to a ChannelSelectionCollector.
 */
package app.livechannels

class ChannelSelectionObserver(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        helper.liveViewModel.channelSelection.collect(ChannelSelectionCollector(helper))
    }
}
