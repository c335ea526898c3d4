package com.cyleto.domain.model.vod.movie

import media.MovieSubtitle

data class Movie(
    val id: String,
    val name: String,
    val url: String,
    val description: String,
    val poster: String,
    val subtitle: List<MovieSubtitle> = emptyList(),
    val favorite: Boolean = false,
    val genre: String = "",
    val cover: String = "",
    val trailer: String = "",
    val thumbnail: String = "",
    /** Where playback stopped and the movie's length, in milliseconds (continue watching). */
    var position: Long = 0L,
    var duration: Long = 0L,
) : content.VodItem {
    /** A copy with another favourite mark, as the details' updaters name it. */
    fun copy(isFavorite: Boolean) = copy(favorite = isFavorite)
}
