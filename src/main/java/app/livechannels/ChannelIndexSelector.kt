package app.livechannels

/**
 * The callback handed to Pager.load; a new one is made for each index.
 */
class ChannelIndexSelector(private val helper : ChannelUIHelper) : (Int) -> Unit {

    override fun invoke(channelIndex: Int) {

        // Runs once the channel list has taken its last change.
        helper.adapter.select(channelIndex)
    }
}
