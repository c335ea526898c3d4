/*
 * Tests the app's network layer. It covers the headers GlobalInterceptor adds, the parsing of
 * x-app-action answers into HeaderEventService events, and the way HostUpdateHelper falls back
 * through AppConfig.hostUrls. The header tests put GlobalInterceptor in front of a local
 * interceptor that records the outgoing request and answers itself, so no connection is made. The
 * host test runs a JDK HttpServer on a free port and encrypts its host answer with CryptoConfig's
 * AES key and IV. Globals such as TimingConfig.endTime, AppConfig.apiBaseUrl and
 * AppConfig.hostUrls are assigned directly, so each test sets the ones it reads.
 */
package com.cyleto.data.remote

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.config.TimingConfig
import app.hostupdate.HostUpdateHelper
import app.response.ResponseRepositoryImpl
import com.cyleto.data.remote.network.event.header.ActionHeaderEvent
import com.cyleto.data.remote.network.event.header.HeaderEventService
import com.cyleto.data.remote.network.okhttp.OkHttpClientProvider
import com.cyleto.data.remote.network.okhttp.interceptor.GlobalInterceptor
import com.cyleto.data.remote.network.retrofit.ResponseService
import com.sun.net.httpserver.HttpServer
import crypto.CryptoConfig
import datastore.DataStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.config.SettingsLoader
import java.net.InetSocketAddress
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    /** Sends one request through GlobalInterceptor to a stand-in that answers with [action] as x-app-action. */
    private fun send(action: String?, seen: (Request) -> Unit = {}) {
        // OkHttp runs interceptors in the order they were added. The second one therefore sees the
        // request after GlobalInterceptor rewrote it, and on the way back GlobalInterceptor sees
        // the x-app-action header built here. Because this interceptor never calls proceed, the
        // call ends at it.
        OkHttpClient.Builder().addInterceptor(GlobalInterceptor()).addInterceptor { chain ->
            seen(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .apply { if (action != null) header("x-app-action", action) }.body("".toResponseBody()).build()
        }.build().newCall(Request.Builder().url("http://localhost/").header("x-caller", "1").build()).execute().close()
    }

    /**
     * Returns the lowercase hex of HMAC-SHA256 over text, keyed with the bytes of key, two digits
     * per byte. For example, the byte 0x0a becomes "0a", so a 32-byte MAC gives 64 characters.
     */
    private fun hmac(key: String, text: String) = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    @Test
    fun authHeaderIsTheShiftedTimeSignedWithTheNativeKey() {
        // endTime shifts the token's time, so with 100 the signed time should be the current time
        // in seconds plus 100.
        TimingConfig.endTime = 100
        var sent: Request? = null
        send(null) { sent = it }
        val headers = sent!!.headers
        assertNull(headers["x-caller"])
        assertEquals(AppConfig.macAddress, headers["x-user-id"])
        assertEquals("zaiko_tv", headers["x-platform"])
        // The token has the form time.signature. Splitting on '.' gives exactly two parts, because
        // the hex signature contains no dot.
        val (time, sig) = headers["x-app-auth-token"]!!.split(".")
        // Two seconds of slack cover the gap between building the token and this check. For
        // example, at 1000 s now, the token time must lie between 1098 and 1102.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 + 100 - time.toLong()) <= 2)
        // The message signed is macAddress:time, keyed with the native_key setting. A change to
        // either part changes the expected hex.
        assertEquals(hmac(SettingsLoader.setting("native_key"), "${AppConfig.macAddress}:$time"), sig)
    }

    @Test
    fun actionHeadersBecomeEvents() = runBlocking {
        val events = mutableListOf<ActionHeaderEvent>()
        // UNDISPATCHED starts the collector at once on this thread, so it is already subscribed
        // when the first request is sent.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { HeaderEventService.INSTANCE.actionEvent.collect { events += it } }
        // Only the first three produce events: exit becomes ExitApp, refresh becomes RefreshLogin,
        // and time/30 becomes ChangeTime(30). "dance" and "time/x" produce nothing, and null sends
        // no header at all.
        for (action in listOf("exit", "refresh", "time/30", "dance", "time/x", null)) {
            send(action)
            // The collector shares the runBlocking thread, so yield gives it the chance to take
            // the emitted event before the next request.
            yield()
        }
        job.cancel()
        assertEquals(listOf(ActionHeaderEvent.ExitApp, ActionHeaderEvent.RefreshLogin, ActionHeaderEvent.ChangeTime(30)), events)
    }

    @Test
    fun failedCallSwitchesToTheHostOfTheNextHostUpdateAnswer() = runBlocking {
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        val base = "http://localhost:${server.address.port}"
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(Base64.decode(CryptoConfig.key, 0), "AES"), IvParameterSpec(Base64.decode(CryptoConfig.iv, 0)))
        }
        // The host answer is this JSON encrypted with AES/CBC/PKCS5Padding using CryptoConfig's
        // key and IV, then Base64-encoded without line breaks. Its data.host points at base/live/.
        val answer = Base64.encodeToString(cipher.doFinal("""{"data":{"host":"$base/live/"}}""".toByteArray()), Base64.NO_WRAP)
        var hostQuery = ""
        // Only /hosts and /live/activate succeed. Every other path, including /dead/ and
        // /hosts-down, gets a 500. The /hosts handler also records the query it was called with.
        server.createContext("/") { ex ->
            val (code, body) = when (ex.requestURI.path) {
                "/hosts" -> 200 to answer.also { hostQuery = ex.requestURI.query }
                "/live/activate" -> 200 to "activated"
                else -> 500 to "down"
            }
            // body.length counts chars, which equals the byte count here because every body is
            // ASCII.
            ex.sendResponseHeaders(code, body.length.toLong())
            ex.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            // The current API host answers 500, so the first call fails and the helper has to look
            // for another host.
            AppConfig.apiBaseUrl = "$base/dead/"
            // The first host URL also answers 500, so the helper must move on to the second one,
            // whose answer carries the new host.
            AppConfig.hostUrls = mutableListOf("$base/hosts-down", "$base/hosts")
            // The service uses the app's shared OkHttp client, so the app's interceptors apply to
            // calls made to this server.
            val service = Retrofit.Builder().baseUrl("http://localhost/").client(OkHttpClientProvider.INSTANCE.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ResponseService::class.java)
            val repository = ResponseRepositoryImpl(service)
            val dataStore = DataStore(ApplicationProvider.getApplicationContext())
            var activated: String? = null
            // The lambda asks each host URL for an update. As the assertions below show, the new
            // host is stored, and the activate path on it answers "activated", which the success
            // lambda records. The failure lambda fails the test.
            HostUpdateHelper(repository, dataStore).loopThroughLinks({ repository.getHostUpdate(it) }, "activate",
                { activated = it }, { throw AssertionError(it) })
            assertEquals("activated", activated)
            assertEquals("$base/live/", dataStore.getApiHost())
            // The query must contain both parameters. hostQuery is passed as the assertion
            // message, so a failure shows what was actually sent.
            assertTrue(hostQuery, hostQuery.contains("app=zaiko_tv") && hostQuery.contains("target=zinatv"))
        } finally {
            // stop(0) shuts the server without a grace period, and it runs even when an assertion
            // fails.
            server.stop(0)
        }
    }
}
