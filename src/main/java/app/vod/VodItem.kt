package app.vod

import com.cyleto.domain.model.vod.movie.Movie
import com.cyleto.domain.model.vod.series.Series

/** A tile of a VOD grid: the item's id, name and poster. */
data class VodItem(@JvmField val id: String, @JvmField val name: String, @JvmField val poster: String) {
    /** The id of a series among a series search's results. */
    val seriesId: String get() = id
}

/**
 * Movies and series become the same tile type, so one grid can list either.
 */
object VodMapper {
    /** The grid's tiles for movies or series. */
    @JvmStatic
    fun map(items: List<*>): List<VodItem> = items.map {
        // Any other element throws, null included, and that fails the whole list.
        when (it) {
            is Movie -> VodItem(it.id, it.name, it.poster)
            is Series -> VodItem(it.id, it.name, it.poster)
            else -> throw IllegalArgumentException("not a VOD item: $it")
        }
    }
}
