package viewmodels

import android.content.Context
import datastore.DataStore

/** The failure screen's actions: retry the start, or clear the stored data. */
class FailureViewModel(private val navigator: () -> Unit) {

    /**
     * Retry only calls the navigator, and stored data stays as it is.
     */
    fun retry() = navigator()

    /** Forgets the stored login: key, token, saved host and the rest of the app's data store. */
    fun clearData(context: Context) = DataStore(context).clearAll()
}
