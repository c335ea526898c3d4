package com.cyleto.data.remote.model.vod.series

import app.series2.SeriesPage
import com.cyleto.domain.model.vod.series.Series

/** A series as the server sends it; [season] is the URL of its seasons. */
data class RemoteSeries(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val poster: String? = null,
    val cover: String? = null,
    val trailer: String? = null,
    val favorite: Boolean? = null,
    val genre: String? = null,
    val season: String? = null
)

/** A page of a series category: its id, name and series. */
data class RemoteSeriesListResponse(val id: String? = null, val name: String? = null, val content: List<RemoteSeries>? = null)

fun RemoteSeries.asDomainModel() = Series(
    id ?: "", name ?: "", description ?: "", poster ?: "", season ?: "", cover ?: "", favorite ?: false, trailer, genre ?: ""
)

fun RemoteSeriesListResponse.asDomainModel() = SeriesPage(id ?: "", content.orEmpty().map { it.asDomainModel() })
