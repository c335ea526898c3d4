package channel

/** A subcategory of a group: [col] is its id (65535 stands for all subcategories). */
data class ChannelPosition(val col: Int, @JvmField val name: String, @JvmField val flag: String = "") {
    /** The subcategory id, as the subcategory list reads it. */
    @JvmField val id: Int = col

    /** The subcategory id under the name the channel-order use-cases read. */
    val index: Int get() = col
}
