/*
 * Suspending server calls, each wrapped in a Result: a host update string and a parsed response.
 */
package app.remote

import app.viewmodel.main.RequestResult as ResponseModel
import result.Result

interface RemoteApi {
    suspend fun getHostUpdate(host: String): Result<String>

    suspend fun getResponse(url: String): Result<ResponseModel>
}
