package com.cyleto.data.remote

import app.viewmodel.main.RequestResult
import category.Category
import com.google.gson.annotations.SerializedName
import home.Genre

/** The server's answer to a login or an activation request, as JSON. */
data class RemoteResponse(
    @SerializedName("next_step") val nextStep: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("main_url") val mainUrl: String? = null,
    @SerializedName("movie_list") val movieList: String? = null,
    @SerializedName("movie_home") val movieHome: RequestResult.MovieHome? = null,
    @SerializedName("series_section") val seriesSection: RequestResult.SeriesSection? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("app_version") val appVersion: String? = null,
    @SerializedName("app_url") val appUrl: String? = null,
    @SerializedName("account") val account: RemoteAccount? = null,
    @SerializedName("categories") val categories: List<Category>? = null,
    @SerializedName("genres") val genres: List<Genre>? = null
)

data class RemoteAccount(
    @SerializedName("status") val status: String? = null,
    @SerializedName("active_code") val activeCode: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("expire_date") val expireDate: String? = null,
    @SerializedName("message") val message: String? = null
)

fun RemoteResponse.asDomainModel() = RequestResult(
    nextStep = nextStep,
    error = error,
    apiCode = code,
    key = key,
    mainUrl = mainUrl,
    movieResponse = RequestResult.MovieResponse(movieList),
    movieHome = movieHome,
    seriesSection = seriesSection,
    subtitle = RequestResult.Subtitle(title),
    appVersion = appVersion,
    appUrl = appUrl,
    account = account?.let {
        RequestResult.Account(it.status == "active", it.activeCode, it.startDate, it.expireDate, it.message)
    },
    categories = categories,
    genres = genres
)
