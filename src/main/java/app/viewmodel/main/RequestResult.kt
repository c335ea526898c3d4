package app.viewmodel.main

import category.Category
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
    val movieResponse: MovieResponse? = null,
    val subtitle: Subtitle? = null,
    val appVersion: String? = null,
    val appUrl: String? = null,
    val account: Account? = null,
    val categories: List<Category>? = null,
    val genres: List<Genre>? = null
) {
    data class MovieResponse(val movieList: String?)
    data class Subtitle(val title: String?)
    data class Account(
        val active: Boolean,
        val activeCode: String?,
        val startDate: String?,
        val expireDate: String?,
        val message: String?
    )
}
