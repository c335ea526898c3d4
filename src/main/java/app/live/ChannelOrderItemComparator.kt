package app.live

import channel.ChannelOrderItem

/** Saved order rows by position, so each channel is moved into place from the top down. */
class ChannelOrderItemComparator : Comparator<ChannelOrderItem> {
    /**
     * Ascending position; rows with equal positions keep the order the sort leaves them in.
     */
    override fun compare(a: ChannelOrderItem, b: ChannelOrderItem): Int = a.position.compareTo(b.position)
}
