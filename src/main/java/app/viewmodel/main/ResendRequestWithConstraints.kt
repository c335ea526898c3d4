/*
 * Clears the stored token, then resends the given request through the view model and refreshes its
 * response.
 */
package app.viewmodel.main

import com.cyleto.ui.viewmodels.main.MainViewModel

class ResendRequestWithConstraints(
    private val model: MainViewModel,
    private val request: RequestResult
) {
    suspend operator fun invoke() {
        model.dataStore.setToken(null)
        model.resendRequestWithConstraints(request)
        model.refreshResponse()
    }
}
