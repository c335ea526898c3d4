/*
 * Clears everything in the model's data store, then sets loading back to false.
 */
package app.viewmodel.main

import com.cyleto.ui.viewmodels.main.MainViewModel

class ResponseStateReset(private val model: MainViewModel) {
    suspend operator fun invoke() {
        model.dataStore.clearAll()
        model.dataStore.setLoading(false)
    }
}
