/*
 * Reacts to UI state changes by showing only the loading view while loading; idle, error and
 * success states change nothing here.
 */
package app.livechannels

import android.view.View
import app.ui.state.UiState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val helper: ChannelUIHelper) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        when (value) {
            UiState.IdleState -> {
            }
            is UiState.ErrorState -> {
            }
            is UiState.Success -> {
            }
            UiState.LoadingState -> {

                val binding = helper.binding

                // INVISIBLE hides these views but keeps their layout space.
                binding.contentView.visibility = View.INVISIBLE
                binding.emptyView.visibility = View.INVISIBLE
                binding.loadingView.visibility = View.VISIBLE
            }
        }
    }
}
