package provider

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import result.Result

/** Runs a remote call (in a scope of its own, for its parallel requests); an exception becomes a Failure with its message (cancellation still propagates). */
suspend fun <T> safeApiCall(call: suspend CoroutineScope.() -> Result<T>): Result<T> = try {
    coroutineScope { call() }
} catch (e: CancellationException) {
    // Rethrown so cancellation still stops the caller; otherwise the generic catch would turn it
    // into a Failure.
    throw e
} catch (e: Exception) {
    Result.Failure(e.message ?: e.javaClass.simpleName)
}
