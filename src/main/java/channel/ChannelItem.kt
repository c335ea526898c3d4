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
)
