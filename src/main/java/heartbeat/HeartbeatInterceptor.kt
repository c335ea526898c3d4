/*
 * Forwards each request on the IO dispatcher and checks the response for an x-app-command header.
 * The header is split on '/', and its first segment picks a HeartbeatAction. That action is passed
 * to Heartbeat.handler on the Main dispatcher, and the response itself is returned untouched.
 */
package heartbeat

import app.category.Heartbeat
import network.SuspendInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response

class HeartbeatInterceptor : SuspendInterceptor(){

    override suspend fun interceptSuspended(chain: Interceptor.Chain): Response {
        // Rebuilding gives an equivalent request; no headers or body are changed before it is
        // sent.
        val request = chain.request().newBuilder().build()

        val response = withContext(Dispatchers.IO) {
            chain.proceed(request)
        }


        // Without this header nothing is dispatched; an unknown first segment or a null handler is
        // likewise ignored.
        response.headers["x-app-command"]?.let { command ->
            val actions = command.split("/")
            withContext(Dispatchers.Main) {
                // split always returns at least one element, so first() cannot throw; a header
                // such as "logout/x" still matches logout.
                when (actions.first()) {
                    "logout" -> Heartbeat.handler?.onHeartbeatAction(
                        HeartbeatAction.Logout
                    )
                    "reload" -> Heartbeat.handler?.onHeartbeatAction(
                        HeartbeatAction.ReloadStream
                    )

                    "exit" -> Heartbeat.handler?.onHeartbeatAction(
                        HeartbeatAction.ExitApp
                    )

                    "stop" -> Heartbeat.handler?.onHeartbeatAction(
                        HeartbeatAction.StopStream
                    )

                    "time" -> try {
                        // "time/120" yields 120; a missing or non-numeric second part still
                        // dispatches ChangeTime with 0.
                        val time = actions[1].toLong()
                        Heartbeat.handler?.onHeartbeatAction(
                            HeartbeatAction.ChangeTime(time)
                        )
                    } catch (e: Exception) {
                        Heartbeat.handler?.onHeartbeatAction(
                            HeartbeatAction.ChangeTime(0)
                        )
                    }
                    "relogin" -> Heartbeat.handler?.onHeartbeatAction(
                        HeartbeatAction.ReLogin
                    )
                }
            }
        }
        // Returned whether or not a command was handled, so callers see the server's response as
        // received.
        return response
    }
}
