/*
 * Reads a stored string and passes it, with the current series id, to the view model as a setup
 * action. The string is held in the fragment's pending title only during that call.
 */
package app.vod.seriesdetails

import com.cyleto.ui.vod.series.detail.SeriesDetailsFragment
import datastore.DataStore
import series.action.SeriesAction

class ResetStatesCoroutine(private val fragment: SeriesDetailsFragment) {
    suspend fun resetStatesAndSetup() {
        // A missing stored value becomes an empty title.
        fragment.pendingTitle = fragment.dataStore.readString() ?: ""
        fragment.viewModel.handleEvent(SeriesAction.SetUp(fragment.pendingTitle, fragment.argsState.seriesId))
        // The pending title is reset to empty once the setup action has been handled.
        fragment.pendingTitle = ""
    }
}

/** The screen's settings store (injected as its image loader) and its navigation arguments. */
private val SeriesDetailsFragment.dataStore get() = imageLoaderFactory as DataStore
private val SeriesDetailsFragment.argsState get() = argsViewModel
