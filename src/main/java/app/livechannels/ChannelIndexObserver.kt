package app.livechannels

/**
 * Returns only when the collecting coroutine is cancelled or the flow ends.
 */
class ChannelIndexObserver(private val helper: ChannelUIHelper) {

    suspend operator fun invoke() {

        // Suspends while channel index changes keep arriving.
        helper.liveViewModel.channelIndexState.collect(ChannelIndexCollector(helper))
    }
}
