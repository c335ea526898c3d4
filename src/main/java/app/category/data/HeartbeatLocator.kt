package app.category.data

import app.category.Heartbeat
import heartbeat.HeartbeatInterceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The heartbeat endpoint: Heartbeat.heartbeatUrl itself, with the beat as query parameters; its answer's x-app-command reaches the screen through HeartbeatInterceptor. */
interface HeartbeatApi {
    /**
     * "." resolves against the base URL itself, so the beat goes to the configured address; this
     * relies on the trailing slash added below.
     */
    @GET(".")
    suspend fun beat(
        @Query("user_id") userId: String,
        @Query("category") category: String,
        @Query("action") action: String,
        @Query("app_version") appVersion: String,
        @Query("app_build") appBuild: String,
    ): Response<Boolean>
}

object HeartbeatLocator {
    /** Built on first use, so Heartbeat.heartbeatUrl must be set before the first beat. */
    val api: HeartbeatApi by lazy {
        // A missing URL makes the first access throw; lazy keeps no failed result, so a later
        // access tries again.
        val url = Heartbeat.heartbeatUrl ?: throw IllegalStateException("Heartbeat.heartbeatUrl is not set")
        Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(OkHttpClient.Builder().addInterceptor(HeartbeatInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HeartbeatApi::class.java)
    }
}
