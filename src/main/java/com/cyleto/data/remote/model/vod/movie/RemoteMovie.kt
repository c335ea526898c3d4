package com.cyleto.data.remote.model.vod.movie

import com.cyleto.domain.model.vod.movie.Movie
import media.MovieSubtitle
import movie.model.MovieListResponse

/** A movie as the server sends it. */
data class RemoteMovie(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
    val description: String? = null,
    val favorite: Boolean? = null,
    val genre: String? = null,
    val cover: String? = null,
    val trailer: String? = null,
    val poster: String? = null,
    val thumbnail: String? = null,
    val subtitles: List<RemoteSubtitle>? = null
)

data class RemoteSubtitle(val language: String? = null, val url: String? = null)

/** A page of a movie category: its name and movies, and the link of the next page. */
data class RemoteMovieListResponse(
    val count: Int? = null,
    val id: String? = null,
    val limit: String? = null,
    val name: String? = null,
    val next: String? = null,
    val content: List<RemoteMovie>? = null
)

fun RemoteMovie.asDomainModel() = Movie(
    id = id ?: "", name = name ?: "", url = url ?: "", description = description ?: "", poster = poster ?: "",
    subtitle = subtitles.orEmpty().map { MovieSubtitle(language = it.language ?: "", url = it.url ?: "") },
    favorite = favorite ?: false, genre = genre ?: "", cover = cover ?: "", trailer = trailer ?: "",
    thumbnail = thumbnail ?: ""
)

fun RemoteMovieListResponse.asDomainModel() = MovieListResponse(
    count ?: 0, id ?: "", limit ?: "", name ?: "", next ?: "", content.orEmpty().map { it.asDomainModel() }
)
