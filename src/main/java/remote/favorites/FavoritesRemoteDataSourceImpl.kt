package remote.favorites

import app.model.FavoriteResponse
import com.cyleto.data.remote.model.asDomainModel
import com.cyleto.data.remote.network.retrofit.ResponseService
import provider.safeApiCall
import result.Result

/** Marks content favourite or not on the server; [id] is the request's URL, as the callers build it. */
class FavoritesRemoteDataSourceImpl(private val api: ResponseService) {
    /**
     * Exceptions from the request or from asDomainModel come back as Result.Failure instead of
     * being thrown, except cancellation.
     */
    suspend fun addToFavorite(id: String): Result<FavoriteResponse> =
        safeApiCall { Result.Success(api.addToFavorite(id).asDomainModel()) }

    suspend fun deleteFromFavorite(id: String): Result<FavoriteResponse> =
        safeApiCall { Result.Success(api.deleteFromFavorite(id).asDomainModel()) }
}
