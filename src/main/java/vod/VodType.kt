package vod

import app.catalog.CategoryItem
import com.cyleto.domain.model.vod.movie.Movie

/** What choosing a VOD item opens. */
sealed class VodType {
    /** All of a category's items. */
    open class All(val categoryLink: String) : VodType()
    object Movie : VodType()
    object Series : VodType()
    object Favorite : VodType()
}

/**
 * Progress as a whole percent: position 30 of duration 120 gives 25. A duration of 0 or less gives
 * null.
 */
fun Movie.toListItem() = CategoryItem(
    trailer, favorite, poster, id, name, description,
    if (duration > 0) (position * 100 / duration).toInt() else null,
    cover, genre, if (favorite) VodType.Favorite else VodType.Movie
)
