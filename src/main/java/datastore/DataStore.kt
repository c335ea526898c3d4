package datastore

import android.content.Context

/** App settings kept in SharedPreferences. */
class DataStore(context: Context) {
    private val preferences = context.getSharedPreferences("data_store", Context.MODE_PRIVATE)

    fun lastMoviesSync(): String? = preferences.getString("last_movies_sync", null)

    fun lastSeriesSync(): String? = preferences.getString("last_series_sync", null)
}
