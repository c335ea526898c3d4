package model

/** A live channel group (category): [name] is the address of its channel list. */
data class ChannelGroup(val id: Int, val name: String)
