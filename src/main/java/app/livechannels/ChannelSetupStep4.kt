package app.livechannels

class ChannelSetupStep4(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        // Suspends for as long as selections keep arriving.
        helper.liveViewModel.channelSelection.collect(ChannelSetupStep4Collector(helper))
    }
}
