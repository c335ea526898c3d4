/*
 * Keeps the VOD preferences list in a state flow that the UI observes, and keeps its trailer item
 * in step with the stored trailer preference. On creation it reads the stored value and marks the
 * trailer item. Each trailer intent flips the stored value, saves it, then marks the item again.
 * The clear intents hand their work to the movie and series repositories on the provided
 * dispatcher.
 */
package com.cyleto.zina.tv.preferences.screens.vod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import intents.VodIntent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ActionType
import movies.MoviesRepository
import provider.Provider
import app.series2.SeriesRepository
import datastore.DataStore
import vod.VodItems

class VodPreferencesViewModel(
    private val moviesRepository: MoviesRepository,
    private val seriesRepository: SeriesRepository,
    private val dataStore: DataStore,
    private val dispatchers: Provider
) : ViewModel() {

    private val mutableItems = MutableStateFlow(
        VodItems.items
    )
    val items = mutableItems.asStateFlow()

    init {
        viewModelScope.launch(dispatchers.provide()) {
            val trailerPreference = dataStore.readTrailerPreference() ?: true
            applyTrailerPreference(trailerPreference)
        }
    }

    fun setIntent(intent: VodIntent) {
        when (intent) {
            is VodIntent.SetTrailerPreference -> {
                viewModelScope.launch(dispatchers.provide()) {
                    // Toggles the stored value, not what is shown, and treats a missing value as
                    // enabled, so the first toggle on a fresh store saves false.
                    val enabled = !(dataStore.readTrailerPreference() ?: true)
                    dataStore.saveTrailerPreference(enabled)
                    applyTrailerPreference(enabled)
                }
            }

            VodIntent.ClearMovies -> {
                viewModelScope.launch(dispatchers.provide()) {
                    moviesRepository.clear()
                }
            }

            VodIntent.ClearSeries -> {
                viewModelScope.launch(dispatchers.provide()) {
                    seriesRepository.release()
                }
            }
        }
    }

    /**
     * Requires an item keyed preview_trailer_action in the current list, and the non-null
     * assertion throws if there is none.
     */
    private fun applyTrailerPreference(enabled: Boolean) {
        // A new list with a new trailer item, so the state flow emits it.
        val current = mutableItems.value
        // the trailer item must carry a switch action
        val item = current.firstOrNull { it.key == "preview_trailer_action" }
        mutableItems.update { item!!.switchedIn(current, enabled) }
    }
}
