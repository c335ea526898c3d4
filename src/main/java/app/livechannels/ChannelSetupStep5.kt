package app.livechannels

class ChannelSetupStep5(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        // Suspends while page index changes keep arriving.
        helper.liveViewModel.pageIndex.collect(ChannelSetupStep5Collector(helper))
    }
}
