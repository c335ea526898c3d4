/*
 * Suspends, collecting the view model's scroll position state into a ChannelFocusCollector.
 */
package app.livechannels

class ChannelFocusObserver(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        helper.liveViewModel.channelFocus.collect(ChannelFocusCollector(helper))
    }
}
