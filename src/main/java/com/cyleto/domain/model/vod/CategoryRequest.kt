package com.cyleto.domain.model.vod

import com.google.gson.annotations.SerializedName

/** A category the server offers on a VOD home: its name and the URL of its first page. */
data class CategoryRequest(
    @SerializedName("name") val name: String,
    @SerializedName("categoryLink") val categoryLink: String
) {
    /** The category's page URL, as the repositories name it. */
    val id: String get() = categoryLink
}
