package model

import app.vod.VodItem
import app.vod.VodMapper
import com.cyleto.domain.model.vod.series.Series

/** A series among the search's results. */
typealias SeriesItem = VodItem

/**
 * Goes through the same VodMapper as movies, so series and movies share one item type.
 */
fun List<Series>.toSearchItems(): List<SeriesItem> = VodMapper.map(this)
