/*
 * After a short wait, scrolls the episode and season lists to the view model's current selection.
 * While auto selection is pending, it also focuses the episodes list and, for a screen opened from
 * continue watching, navigates onward. That pending flag is cleared on the first pass that finds
 * data.
 */
package app.vod.seriesdetails

import androidx.navigation.fragment.findNavController
import app.navigation.SeriesDetailsNavAction
import com.cyleto.ui.vod.series.detail.SeriesDetailsFragment
import kotlinx.coroutines.delay

class ScrollToCwCoroutine(private val fragment: SeriesDetailsFragment) {
    suspend fun scrollToCwPosition() {
        // The flows are read only after this 200 ms wait, so their values at that moment are used.
        delay(200L)
        // If either list is empty nothing happens, and shouldAutoSelect stays set for a later
        // call.
        if (fragment.viewModel.episodesFlow.value.isNotEmpty() && fragment.viewModel.seasonsFlow.value.isNotEmpty()) {
            fragment.binding.episodesList.e0(fragment.viewModel.selectionFlow.value.episodeIndex)
            fragment.binding.seasonsList.e0(fragment.viewModel.selectionFlow.value.seasonIndex)
            if (fragment.shouldAutoSelect) {
                fragment.viewBinding.episodesList.requestFocus()
            }
            // Navigation needs both conditions. For example, a continue-watching screen with auto
            // selection already cleared only scrolls.
            if (fragment.argsState.fromContinueWatching) {
                if (fragment.shouldAutoSelect) {
                    val action = SeriesDetailsNavAction(fragment.argsState.fromContinueWatching)
                    fragment.findNavController().navigate(action)
                }
            }
            fragment.shouldAutoSelect = false
        }
    }
}
