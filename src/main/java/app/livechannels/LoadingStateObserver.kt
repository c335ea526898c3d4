/*
 * Suspends, collecting the view model's allChannels into a LoadingStateCollector for the helper.
 */
package app.livechannels

class LoadingStateObserver(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        helper.liveViewModel.allChannels.collect(LoadingStateCollector(helper))
    }
}
