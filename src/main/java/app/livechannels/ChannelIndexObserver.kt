package app.livechannels

class ChannelIndexObserver(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        // Suspends while page index changes keep arriving.
        helper.liveViewModel.pageIndex.collect(ChannelIndexCollector(helper))
    }
}
