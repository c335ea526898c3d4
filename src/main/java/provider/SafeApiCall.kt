package provider

import kotlinx.coroutines.CancellationException
import result.Result

/** Runs a remote call; an exception becomes a Failure with its message (cancellation still propagates). */
suspend fun <T> safeApiCall(call: suspend () -> Result<T>): Result<T> = try {
    call()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.Failure(e.message ?: e.javaClass.simpleName)
}
