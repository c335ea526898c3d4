package app.livechannels

class ChannelSetupStep3(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        // Suspends for as long as the UI state flow keeps emitting.
        helper.liveViewModel.allChannels.collect(ChannelSetupStep3Collector(helper))
    }
}
