package com.cyleto.domain.model.vod

import app.catalog.Category
import app.catalog.CategoryItem
import com.cyleto.domain.model.vod.series.Series
import vod.VodType

/** A row of the series home: [id] is the URL of the category's page, [title] its name. */
class MovieCategory<T>(val id: String, title: String, list: List<T>) : Category<T>(title, id, list)

fun Series.toVodItem() = CategoryItem(
    trailer, favorite, poster, id, name, description, null, cover, genre,
    if (favorite) VodType.Favorite else VodType.Series
)
