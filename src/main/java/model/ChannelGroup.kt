package model

/**
 * A live channel group (category): [name] is the address of its channel list, [title] its shown
 * name, [flag] its image address; [kind] 1 means it has subcategories.
 */
data class ChannelGroup(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val title: String = "",
    @JvmField val flag: String = "",
    @JvmField val kind: Int = 0,
    val number: Int = 0,
    val icon2: String = "",
    val position: Int = 0,
) {
    /** The EXTRA row made from [sourceId]'s group: it takes [id] (12345, the code-locked one). */
    constructor(sourceId: Int, number: Int, download: String, icon: String, icon2: String, id: Int, title: String, position: Int) :
        this(id, download, title, icon, 0, number, icon2, position)

    /**
     * download and icon only read name and flag, so a copy() that changes name or flag changes
     * them too.
     */
    val download: String get() = name
    val icon: String get() = flag
}
