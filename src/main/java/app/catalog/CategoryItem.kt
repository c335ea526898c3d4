package app.catalog

import vod.VodType

/** Something a VOD row shows (a movie, a series, a "See More" tile); [vodType] says what choosing it opens. */
interface ContentItem

data class CategoryItem(
    val trailerUrl: String?,
    val favorite: Boolean,
    val poster: String,
    val movieId: String,
    val name: String,
    val description: String,
    /** Watched share in percent, for continue-watching items; null elsewhere. */
    val progress: Int?,
    val cover: String,
    val genre: String,
    val vodType: VodType
) : ContentItem {
    /** The item's id and type, as the series screens name them. */
    val id: String get() = movieId
    /**
     * Read through vodType on every call, so it always equals vodType.
     */
    val type: VodType get() = vodType
}

/**
 * EMPTY compares by value, so a real item with the same fields would count as none.
 */
object CategoryItemDefaults {
    /** No item: nothing selected or focused yet. */
    @JvmField
    val EMPTY = CategoryItem(null, false, "", "", "", "", null, "", "", VodType.Movie)
}

/**
 * Being a VodType.All, the tile can be a CategoryItem's vodType; the link goes to VodType.All.
 */
object ItemAction {
    /** The "See More" tile of a row: opens all of the category's items. */
    class OpenCategory(val categoryName: String, categoryLink: String) : VodType.All(categoryLink)
}
