package channel

/** A live channel of a group ([categoryId]); [subCategoryId] and [language] drive the filters. */
data class ChannelItem(
    val id: Long,
    val name: String,
    val image: String?,
    var isFavorite: Boolean,
    val audioCategory: String?,
    val channelId: Int,
    val imageWidth: Int?,
    val imageHeight: Int?,
    val preview: String?,
    val subCategoryId: Int?,
    val modify: String?,
    val last: String?,
    val language: String,
    val categoryId: Int,
    val type: String?,
    /** Stream address: [baseUrl] + the decrypted [encryptedPrefix] (live), or the decrypted catch-up template [encryptedUrl]. */
    val baseUrl: String? = null,
    val encryptedPrefix: String? = null,
    val encryptedUrl: String? = null,
    /** Where playback starts (ms). */
    val position: Long = 0L,
) {
    /** The channel's number for favourites and order (the server's id). */
    val number: Int get() = id.toInt()

    /** The group (category) that lists the channel. */
    val groupId: Int get() = categoryId

    /** The catch-up template: the menu's TIME_SHIFT row needs one (MenuAdapter, LiveBrowseController). */
    @JvmField
    val streamUrl: String = encryptedUrl.orEmpty()

    fun withFavorite(favorite: Boolean) = copy(isFavorite = favorite)
}
