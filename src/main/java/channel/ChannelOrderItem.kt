package channel

/** A saved place ([position]) of a channel in a group and subcategory ([categoryId]). */
data class ChannelOrderItem(val categoryId: Int?, val channelId: Int, val groupId: Int, val position: Int)
