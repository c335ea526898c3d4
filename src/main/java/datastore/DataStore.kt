package datastore

import android.content.Context

/** App settings kept in SharedPreferences. */
class DataStore(context: Context) : imageloading.ImageLoader {
    /**
     * Every setting lives in the one app-private "data_store" file; clearAll() empties all of it.
     */
    private val preferences = context.getSharedPreferences("data_store", Context.MODE_PRIVATE)

    /** The link of the login's movie list (saveMovieList), whose movies the home-screen sync loads. */
    fun lastMoviesSync(): String? = preferences.getString("movie_list", null)

    /** The link of the login's series list (saveTitle), whose series the home-screen sync loads. */
    fun lastSeriesSync(): String? = preferences.getString("title", null)

    /** The API host picked by the last host switch (HostUpdateHelper). */
    fun getApiHost(): String? = preferences.getString("auth_token", null)

    /**
     * Stored under the "auth_token" key, which getApiHost() reads; the token itself uses the
     * separate "token" key.
     */
    fun saveApiHost(host: String) = put("auth_token", host)

    fun getToken(): String? = preferences.getString("token", null)

    fun setToken(token: String?) = put("token", token)

    fun setKey(key: String) = put("key", key)

    /**
     * apply() writes to disk asynchronously, but reads in this process see the new value at once.
     */
    fun setLoading(loading: Boolean) = preferences.edit().putBoolean("loading", loading).apply()

    fun saveMovieList(movieList: String) = put("movie_list", movieList)

    /** The movie details' URL: the movie list link of the last login. */
    override fun getBaseUrl(): String? = preferences.getString("movie_list", null)

    /** The VOD details URL (the login's movie list link), which the series details read as well. */
    fun readString(): String? = getBaseUrl()

    fun saveTitle(title: String) = put("title", title)

    /** Whether the VOD screens preview trailers; null until the setting is first changed. */
    fun readTrailerPreference(): Boolean? =
        if (preferences.contains("preview_trailer")) preferences.getBoolean("preview_trailer", true) else null

    /**
     * Once this has been called, readTrailerPreference() no longer returns null.
     */
    fun saveTrailerPreference(enabled: Boolean) = preferences.edit().putBoolean("preview_trailer", enabled).apply()

    /** Whether the VOD homes play trailers: the VOD settings' trailer preference. */
    fun isTrailerEnabled(): Boolean? = readTrailerPreference()

    /**
     * Afterwards every String getter returns null and readTrailerPreference() returns null again.
     */
    fun clearAll() = preferences.edit().clear().apply()

    private fun put(name: String, value: String?) = preferences.edit().putString(name, value).apply()
}
