package app.viewmodel.main

import category.Category
import com.cyleto.domain.model.vod.CategoryRequest
import com.google.gson.annotations.SerializedName
import home.Genre

/** The server's answer to a login or an activation. */
data class RequestResult(
    /** "home" once the device is activated; empty when a request failed with [error]. */
    val nextStep: String? = null,
    val error: String? = null,
    /** The token of the next request. */
    val apiCode: String? = null,
    val key: String? = null,
    val mainUrl: String? = null,
    /** The movie list's link ("movie_list"): the movie details' base, and the home-screen sync's movies. */
    val movieResponse: MovieResponse? = null,
    /** The movie home's rows (the categories) and the link of the whole list. */
    val movieHome: MovieHome? = null,
    /** The series home's rows (the packages) and the link of the whole list. */
    val seriesSection: SeriesSection? = null,
    /** The series list's link ("title"): the home-screen sync's series. */
    val subtitle: Subtitle? = null,
    val appVersion: String? = null,
    val appUrl: String? = null,
    val account: Account? = null,
    val categories: List<Category>? = null,
    val genres: List<Genre>? = null
) {
    /**
     * Has no SerializedName, so the JSON key must equal the property name.
     */
    data class MovieResponse(val movieList: String?)
    /**
     * SerializedName fixes the JSON keys, so renaming these properties does not change how they
     * are parsed.
     */
    data class SeriesSection(
        @SerializedName("link") val link: String?,
        @SerializedName("packages") val packages: List<CategoryRequest>?
    )
    /**
     * The key movie_list_link differs from the property name; the annotation maps it.
     */
    data class MovieHome(
        @SerializedName("movie_list_link") val movieListLink: String?,
        @SerializedName("categories") val categories: List<CategoryRequest>?
    )
    data class Subtitle(val title: String?)
    /**
     * Gson leaves a missing "active" as false.
     */
    data class Account(
        val active: Boolean,
        val activeCode: String?,
        val startDate: String?,
        val expireDate: String?,
        val message: String?
    )
}
