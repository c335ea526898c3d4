package com.cyleto.domain.model.vod.series

data class Series(
    val id: String,
    val name: String,
    val description: String,
    val poster: String,
    /** URL of the series' seasons. */
    val season: String,
    val cover: String = "",
    val favorite: Boolean = false,
    val trailer: String? = null,
    val genre: String = "",
    val seasonList: List<season.Season> = emptyList(),
) : content.VodItem
