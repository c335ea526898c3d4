package app.series2

import app.catalog.CategoryItem
import com.cyleto.data.remote.model.RemoteErrorResponse
import com.cyleto.data.remote.model.asDomainModel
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
import result.Result

/** The series from the server (its client made on first use); the continue-watching list is kept in memory. */
class SeriesRepositoryImpl(private val service: javax.inject.Provider<ResponseService>) : SeriesRepository {
    private val api get() = service.get()
    private val continueWatching = MutableStateFlow<List<CategoryItem>>(emptyList())

    /** A series page ("content"), or the server's error ("message"). */
    private fun page(json: JsonObject): Result<SeriesPage> = when {
        json.has("content") -> Result.Success(Gson().fromJson(json, RemoteSeriesListResponse::class.java).asDomainModel())
        json.has("message") -> Result.Failure(Gson().fromJson(json, RemoteErrorResponse::class.java).asDomainModel().message)
        else -> Result.Failure("Failed to load series")
    }

    override suspend fun loadSeason(url: String) = safeApiCall { page(api.getSeriesResponse(url)) }

    override suspend fun loadSeriesList(list: List<CategoryRequest>): Result<List<MovieCategory<Series>>> = safeApiCall {
        val pages = list.map { request -> async { request to page(api.getSeriesResponse(request.categoryLink)) } }.awaitAll()
        val rows = pages.mapNotNull { (request, page) ->
            (page as? Result.Success)?.data?.let { MovieCategory(request.categoryLink, request.name, it.series) }
        }
        // Loaded when any category did; else the last error the server gave
        if (rows.isNotEmpty()) Result.Success(rows)
        else Result.Failure(pages.map { it.second }.filterIsInstance<Result.Failure>().lastOrNull()?.message ?: "Failed to load series")
    }

    override fun flow(): Flow<List<CategoryItem>> = continueWatching

    override fun release() {
        continueWatching.value = emptyList()
    }
}
