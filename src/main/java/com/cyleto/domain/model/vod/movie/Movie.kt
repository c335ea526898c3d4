package com.cyleto.domain.model.vod.movie

data class Movie(
    val id: String,
    val name: String,
    val url: String,
    val description: String,
    val poster: String,
)
