/*
 * Applies one UiState to the fragment's update view holder, with one instance made for each state.
 * Loading shows the bar and an updating message. Success and error wait 500 ms, reset the bar
 * progress to zero and then show their text.
 */
package account

import app.ui.state.UiState
import com.cyleto.ui.account.AccountFragment
import com.tv.zaiko.R
import kotlinx.coroutines.delay

internal class UpdateResponseCollector(
    private val fragment: AccountFragment,
    private val state: UiState,
) {

    suspend fun collect() {
        val viewHolder = fragment.updateViewHolder
        when (state) {
            is UiState.LoadingState -> {
                viewHolder.status.text = fragment.getResources().getText(R.string.updating_account)
                viewHolder.bar.show()
            }
            is UiState.Success -> {
                // Suspending here lets the caller's collectLatest cancel this result before it is
                // shown.
                delay(500)
                viewHolder.bar.progress = 0f
                viewHolder.status.text = fragment.getResources().getText(R.string.update_success)
            }
            is UiState.ErrorState -> {
                delay(500)
                viewHolder.bar.progress = 0f
                viewHolder.status.text = state.errorText
            }
            // Idle leaves the view as it is.
            UiState.IdleState -> Unit
        }
    }
}
