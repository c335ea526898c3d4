/*
 * Keeps the splash screen's permission state, which is unknown (granted null) at start, and a
 * home-data stream that replays its latest value. onAction records permission results into the
 * state that permissionState exposes read-only.
 */
package splash.observers

import actions.SplashAction
import androidx.lifecycle.ViewModel
import home.HomeScreenData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SplashViewModel : ViewModel() {

    val mutablePermissionState = MutableStateFlow(PermissionState())

    val permissionState: StateFlow<PermissionState> = mutablePermissionState.asStateFlow()

    /** Home data for the launcher deep links, emitted once the login has loaded it. */
    val homeScreenData = MutableSharedFlow<HomeScreenData>(replay = 1)

    fun onAction(action: SplashAction) {
        when (action) {
            is SplashAction.PermissionResult ->
                mutablePermissionState.value = mutablePermissionState.value.copy(granted = action.granted)
        }
    }
}
