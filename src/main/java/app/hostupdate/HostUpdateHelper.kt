package app.hostupdate

import android.net.Uri
import android.os.Build
import app.config.AppConfig
import datastore.DataStore
import app.remote.RemoteApi
import result.Result
import app.security.aesDecryption
import logging.Logger
import app.util.extractData
import org.json.JSONObject

class HostUpdateHelper(private val mainRepository: RemoteApi,
                       private val dataStore: DataStore) {

    /**
     * Index into AppConfig.hostUrls for the next host lookup, shared by getNextHost and
     * loopThroughLinks; it is kept across calls (a success leaves it where it stopped) and is
     * reset to 0 only once every host has failed.
     */
    private var currentIndex = 0

    fun createUrlQueries(activationCode: String,
                         model: String,
                         deviceId: String,
                         hash: String,
                         key: String? = null,
                         qr: String? = null,
                         target: String? = null,
                         token: String? = null,
                         macAddress : String? = null): String {
        val builder = Uri.EMPTY.buildUpon()
            .appendQueryParameter("app", model)
            .appendQueryParameter("ac", activationCode)
            .appendQueryParameter("mc", macAddress)
            .appendQueryParameter("model", AppConfig.deviceId)
            .appendQueryParameter("version", AppConfig.appVersion)
            .appendQueryParameter("device", Build.MODEL.replace(" ", ""))
            .appendQueryParameter("api", Build.VERSION.SDK_INT.toString())
            .appendQueryParameter("hash", hash)
            .appendQueryParameter("target", target)
            .appendQueryParameter("device_id", deviceId)

        if (qr != null) {
            builder.appendQueryParameter("qr", qr)
        }
        // An empty key is left out just like a missing one, while qr and token are added whenever
        // they are non-null.
        if (key != null && key.isNotEmpty()) {
            builder.appendQueryParameter("key", key)
        }
        if (token != null) {
            builder.appendQueryParameter("token", token)
        }
        builder.build()
        // the query carries the activation code, key and token, so only the step is logged
        Logger.log("createUrlQueries")
        return  builder.toString()
    }


    /**
     * Asks the host-list URL at currentIndex for a replacement API host, without moving the index;
     * null means the list is used up, the request failed, or the reply could not be decrypted,
     * parsed or had no host.
     */
    suspend fun getNextHost(): String? {
        val links = AppConfig.hostUrls
        if (currentIndex == links.size) {
            return null
        }

        val url = Uri.parse(links[currentIndex])
            .buildUpon()
            .appendQueryParameter("app", AppConfig.userAgent)
            .appendQueryParameter("version", AppConfig.appVersion)
            .appendQueryParameter("mac_address", AppConfig.macAddress)
            .appendQueryParameter("target", "zinatv")
            .build()
            .toString()
        val response = mainRepository.getHostUpdate(url)
        if (response is Result.Success) {
            try {
                // The response body is encrypted, so it is decrypted before being parsed as JSON
                // and handed to extractData.
                val decrypted = aesDecryption.decrypt(response.data)
                val json = JSONObject(decrypted)
                val hostJson = json.extractData()
                // A failed host lookup becomes null instead of reaching the outer catch.
                val host = try { hostJson["host"] } catch (_: Exception) { null }

                return host?.toString()
            } catch (e: Exception) {
                return null
            }
        }

        return null
    }

    // calls fetchLink against each host in turn and passes the first successful result to onSuccess
    suspend fun <T : Any> loopThroughLinks(
        fetchLink: suspend (String) -> Result<T>,
        initialUrl: String,
        onSuccess: suspend (T) -> Unit,
        onFailure: suspend (String) -> Unit
    ) {
        // Starts from the host saved by an earlier fallback if there is one, otherwise from the
        // base URL.
        AppConfig.apiHost = dataStore.getApiHost() ?: AppConfig.apiBaseUrl

        Logger.log("loopThroughLinks: ${AppConfig.apiHost} ::: $currentIndex")
        var link = "${AppConfig.apiHost}$initialUrl"
        var result: Result<T> = fetchLink(link)

        while (true) {
            Logger.log("loopThroughLinks: $link :: $currentIndex")
            when (result) {
                is Result.Success -> {
                    onSuccess(result.data!!)
                    return
                }

                is Result.Failure -> {
                    val errorMessage = result.message!!
                    // getNextHost reads currentIndex before the increment below, so each failure
                    // queries the next entry of the host list.
                    val nextHost: String? = getNextHost()
                    if (nextHost != null) {
                        AppConfig.apiHost = nextHost
                        // Persisting the host lets later calls start from it through the dataStore
                        // lookup at the top.
                        dataStore.saveApiHost(nextHost)
                    }
                    // With two host URLs, fetchLink runs at most four times: the first call, then
                    // one after each of three failures. The third failure finds the index at 2, so
                    // getNextHost returns null; the index then reaches 3, which ends the loop.
                    currentIndex++
                    if (currentIndex > AppConfig.hostUrls.size) {
                        currentIndex = 0
                        onFailure(errorMessage)
                        return
                    }
                    // If no new host was found, the retry reuses the current apiHost.
                    link = "${AppConfig.apiHost}$initialUrl"
                    result = fetchLink(link)
                }
            }
        }
    }
}
