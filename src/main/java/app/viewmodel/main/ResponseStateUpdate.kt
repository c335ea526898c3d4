/*
 * Saves the encoded key and main URL and sets loading, then copies the response into the current
 * UI state and asks the model to refresh.
 */
package app.viewmodel.main

import com.cyleto.ui.viewmodels.main.MainViewModel

class ResponseStateUpdate(
    private val model: MainViewModel,
    private val encodedKey: String,
    private val mainUrl: String,
    private val response: RequestResult
) {
    suspend operator fun invoke() {
        model.dataStore.setKey(encodedKey)
        model.keyLoginPrefs.save(mainUrl)
        model.dataStore.setLoading(true)
        model.uiState.value = model.uiState.value.copy(response)
        model.refreshResponse()
    }
}
