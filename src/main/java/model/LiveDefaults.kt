package model

import channel.ChannelItem

/** The live screen's group before the categories arrive. */
val ALL_CHANNELS = ChannelGroup(-1, "")

/** No channel: nothing expanded or pending yet. */
val EMPTY_CHANNEL = ChannelItem(0, "", null, false, null, 0, null, null, null, null, null, null, "", -1, null)
