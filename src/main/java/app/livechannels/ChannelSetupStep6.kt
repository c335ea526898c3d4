package app.livechannels

class ChannelSetupStep6(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        // Suspends while channel focus changes keep arriving.
        helper.liveViewModel.channelFocus.collect(ChannelSetupStep6Collector(helper))
    }
}
