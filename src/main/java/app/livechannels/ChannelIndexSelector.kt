package app.livechannels

class ChannelIndexSelector(private val helper : ChannelUIHelper) : (Int) -> Unit {

    override fun invoke(channelIndex: Int) {

        // Runs after the pager finishes loading the given page index.
        helper.adapter.select(channelIndex)
    }
}
