package com.cyleto.data.remote.network.retrofit

import com.cyleto.data.remote.RemoteResponse
import com.cyleto.data.remote.model.RemoteFavoriteResponse
import com.cyleto.data.remote.model.auth.LoginBody
import com.cyleto.data.remote.model.auth.OneTimeLoginCodeBody
import com.cyleto.data.remote.model.auth.RemoteLoginResponse
import com.cyleto.data.remote.model.auth.SendOtpBody
import com.cyleto.data.remote.model.auth.VerifyOtpCodeBody
import com.cyleto.data.remote.model.live.RemoteSubCategory
import com.cyleto.data.remote.model.live.time_shift.RemoteTime
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit endpoints that all take a full URL per call rather than a fixed path, so callers build
 * every address.
 */
interface ResponseService {
  @GET
  suspend fun getResponse(@Url url: String): RemoteResponse

  @GET
  suspend fun getSubCategoryList(@Url url: String): List<RemoteSubCategory>

  /**
   * Wrapped in Response so callers can inspect status and headers, not just the parsed body.
   */
  @GET
  suspend fun getChannelsResponse(@Url url: String): Response<JsonElement>

  @GET
  suspend fun getMovieResponse(@Url url: String): JsonObject

  @GET
  suspend fun getMovieDetails(@Url url: String): JsonObject

  @GET
  suspend fun getSeriesResponse(@Url url: String): JsonObject

  /**
   * qr_code and device_id are appended as query parameters to the given URL.
   */
  @GET
  suspend fun loginWithQrCode(@Url url: String, @Query("qr_code") qrCode: String, @Query("device_id") deviceId: String): RemoteLoginResponse

  /**
   * The POST methods send their argument as the request body through the configured converter.
   */
  @POST
  suspend fun loginOrRegister(@Url url: String, @Body loginBody: LoginBody): RemoteLoginResponse

  @POST
  suspend fun loginWithCode(@Url url: String, @Body oneTimeLoginCodeBody: OneTimeLoginCodeBody): RemoteLoginResponse

  @POST
  suspend fun sendOtpCode(@Url url: String, @Body sendOtpBody: SendOtpBody): RemoteLoginResponse

  @POST
  suspend fun verifyOtpCode(@Url url: String, @Body verifyOtpCodeBody: VerifyOtpCodeBody): RemoteLoginResponse

  @GET
  suspend fun addToFavorite(@Url url: String): RemoteFavoriteResponse

  @GET
  suspend fun deleteFromFavorite(@Url url: String): RemoteFavoriteResponse

  @GET
  suspend fun getSeriesDetails(@Url url: String): JsonObject

  @GET
  suspend fun getSeriesSeasonsResponse(@Url url: String): JsonObject

  /**
   * Raw body, leaving parsing of the host update to the caller.
   */
  @GET
  suspend fun getHostUpdate(@Url url: String): Response<ResponseBody>

  @GET
  suspend fun getTime(@Url url: String): RemoteTime
}
