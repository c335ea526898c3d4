package app.livechannels

class ChannelIndexObserver(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        // Suspends while page index changes keep arriving.
        helper.liveViewModel.channelIndexState.collect(ChannelIndexCollector(helper))
    }
}
