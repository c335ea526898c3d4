/*
 * Implements RemoteApi on top of ResponseService, running each request inside safeApiCall and
 * returning a Result.
 */
package app.response

import app.viewmodel.main.RequestResult
import app.remote.RemoteApi
import result.Result
import com.cyleto.data.remote.asDomainModel
import com.cyleto.data.remote.network.retrofit.ResponseService
import provider.safeApiCall

class ResponseRepositoryImpl(
	private val service: ResponseService
) : RemoteApi {
	
	override suspend fun getHostUpdate(
		host: String
	): Result<String> = safeApiCall {
		val response = service.getHostUpdate(host)
		// A non-success HTTP status becomes a Failure carrying the status message, without reading
		// the body.
		if (!response.isSuccessful) return@safeApiCall Result.Failure(response.message())
		
		// string() reads the whole body and closes its source
		val body = response.body()
		val raw: String? = body?.string()
		// A missing body yields null here and falls through to the Failure below.
		raw?.let {
			Result.Success(raw)
		} ?: Result.Failure("Failed to parse response body")
	}
	
	override suspend fun getResponse(key: String): Result<RequestResult> {
		return safeApiCall {
			val response = service.getResponse(key)
			Result.Success(response.asDomainModel())
		}
	}
}
