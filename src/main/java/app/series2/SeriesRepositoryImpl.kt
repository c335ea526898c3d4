/*
 * Loads series pages, details and seasons through ResponseService, turning each JSON answer into
 * Result.Success or into Result.Failure with the server's message or a fixed fallback text. The
 * same instance serves as the FavoritesRepository, delegating each call to a data source built on
 * the same service. Watch progress lives only in the watched map and is lost with the instance.
 * The continue-watching flow is a state flow that only release writes to, by emptying it.
 */
package app.series2

import app.catalog.CategoryItem
import com.cyleto.data.remote.model.RemoteErrorResponse
import com.cyleto.data.remote.model.asDomainModel
import com.cyleto.data.remote.model.vod.series.RemoteSeries
import com.cyleto.data.remote.model.vod.series.RemoteSeriesListResponse
import com.cyleto.data.remote.model.vod.series.asDomainModel
import com.cyleto.data.remote.network.retrofit.ResponseService
import com.cyleto.domain.model.vod.CategoryRequest
import com.cyleto.domain.model.vod.MovieCategory
import com.cyleto.domain.model.vod.series.Series
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import provider.safeApiCall
import remote.favorites.FavoritesRemoteDataSourceImpl
import repository.favorites.FavoritesRepository
import result.Result
import season.Episode
import season.Season
import season.SeasonsPayload

/** The series from the server (its client made on first use); the continue-watching list is kept in memory. */
class SeriesRepositoryImpl(private val service: javax.inject.Provider<ResponseService>) : SeriesRepository, FavoritesRepository {
    /**
     * Taken from the provider on every access, so the service is created on first use, not at
     * construction.
     */
    private val api get() = service.get()
    private val watched = mutableMapOf<String, Series>()
    private val continueWatching = MutableStateFlow<List<CategoryItem>>(emptyList())

    /** A series page ("content"), or the server's error ("message"). */
    private fun page(json: JsonObject): Result<SeriesPage> = when {
        // content is checked before message, so an answer that holds both is read as a page.
        json.has("content") -> Result.Success(Gson().fromJson(json, RemoteSeriesListResponse::class.java).asDomainModel())
        json.has("message") -> Result.Failure(Gson().fromJson(json, RemoteErrorResponse::class.java).asDomainModel().message)
        else -> Result.Failure("Failed to load series")
    }

    override suspend fun loadSeason(url: String) = safeApiCall { page(api.getSeriesResponse(url)) }

    override suspend fun loadSeriesList(list: List<CategoryRequest>): Result<List<MovieCategory<Series>>> = safeApiCall {
        // All categories are requested at once, and awaitAll returns them in list's order, so the
        // rows keep that order. A failed page is dropped: three requests whose second one fails
        // give two rows.
        val pages = list.map { request -> async { request to page(api.getSeriesResponse(request.categoryLink)) } }.awaitAll()
        val rows = pages.mapNotNull { (request, page) ->
            (page as? Result.Success)?.data?.let { MovieCategory(request.categoryLink, request.name, it.series) }
        }
        // Loaded when any category did; else the last error the server gave
        if (rows.isNotEmpty()) Result.Success(rows)
        else Result.Failure(pages.map { it.second }.filterIsInstance<Result.Failure>().lastOrNull()?.message ?: "Failed to load series")
    }

    override suspend fun getSeriesDetails(categoryId: String, seriesId: String): Result<Series> = safeApiCall {
        // The content id is appended to categoryId as a query parameter, so categoryId must
        // already be a URL with a query string.
        val json = api.getSeriesDetails("$categoryId&contentId=$seriesId")
        if (json.has("id")) Result.Success(Gson().fromJson(json, RemoteSeries::class.java).asDomainModel())
        else Result.Failure(if (json.has("message")) json.get("message").asString else "Failed to get Series Details")
    }

    override suspend fun loadStream(url: String): Result<SeasonsPayload> = safeApiCall {
        val json = api.getSeriesSeasonsResponse(url)
        if (json.has("seasons")) Result.Success(Gson().fromJson(json, SeasonsPayload::class.java))
        else Result.Failure(if (json.has("message")) json.get("message").asString else "Failed to get series seasons")
    }

    /**
     * Returns only what upsertEpisodeWatchTime stored in this instance; an unknown id gives a
     * success holding null.
     */
    override suspend fun loadSeriesDetails(id: String): Result<Series?> = Result.Success(watched[id])

    override suspend fun upsertEpisodeWatchTime(series: Series, season: Season, episode: Episode, position: Long, duration: Long) {
        val seasons = watched[series.id]?.seasonList.orEmpty()
        // Any earlier entry with the same episode number is dropped, so each episode appears once
        // per season.
        val kept = seasons.find { it.index == season.index }?.episodes.orEmpty().filter { it.episodeNumber != episode.episodeNumber }
        // watched turns true once position reaches duration: 90000 of 90000 ms is watched, 89999
        // is not. With a zero duration, any non-negative position counts as watched.
        val now = season.copy(episodes = kept + episode.copy(progress = position, watched = position >= duration))
        // The updated season is appended last, so seasons are kept in the order they were updated,
        // not by index.
        watched[series.id] = series.copy(seasonList = seasons.filter { it.index != season.index } + now)
    }

    /**
     * A new remote data source on the current service is made for each call.
     */
    override suspend fun addToFavorite(id: String) = FavoritesRemoteDataSourceImpl(api).addToFavorite(id)

    override suspend fun deleteFromFavorite(id: String) = FavoritesRemoteDataSourceImpl(api).deleteFromFavorite(id)

    override fun flow(): Flow<List<CategoryItem>> = continueWatching

    override fun release() {
        // Only the flow is emptied; the watched map keeps its progress.
        continueWatching.value = emptyList()
    }
}
