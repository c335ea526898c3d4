package network

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** An OkHttp interceptor whose work is a suspend function; OkHttp's calling thread waits for it. */
abstract class SuspendInterceptor : Interceptor {
    abstract suspend fun interceptSuspended(chain: Interceptor.Chain): Response

    /**
     * runBlocking holds OkHttp's calling thread until the suspend work finishes or throws.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking { interceptSuspended(chain) }
}
