/*
 * Drives the live screen's UI reactions. It can make the player fill the screen, show the channel
 * overlay on a timer, and turn key presses into the channel-skipping dialog. Entering fullscreen
 * hides the lists and the details bar, removes the padding and corners, stretches the player, then
 * shows the overlay. All overlay calls share one job, so each new call restarts the five-second
 * timer.
 */
package app.ui.dispatch

import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.codeinput.ChannelSkipperDialog
import fullscreen.CategoryFilter
import com.cyleto.ui.live_v2.databinding.FragmentLiveBinding
import com.cyleto.ui.live_v2.LiveViewModel
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveEventsHandler(
	val binding: FragmentLiveBinding,
	val viewModel: LiveViewModel,
	private val skipperDialog: ChannelSkipperDialog,
	private val fragmentManager: FragmentManager,
	private val scope: CoroutineScope,
){
	/**
	 * The running overlay timer, kept so a later call can cancel it; null until the first showing.
	 */
	var snackBarJob: Job? = null
	
	fun enterFullscreen() {
		binding.listsGroup.visibility = View.GONE
		binding.channelDetailsBar.visibility = View.GONE
		binding.playerViewContainer.setPadding(0, 0, 0, 0)
		binding.playerCard.radius = 0.0f
		(binding.playerViewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
			width = ConstraintLayout.LayoutParams.MATCH_PARENT
			height = ConstraintLayout.LayoutParams.MATCH_PARENT
			// Assigning the params back applies the new size to the container.
			binding.playerViewContainer.layoutParams = this
		}
		binding.root.requestLayout()
		showChannelSnackBarOverPlayer()
	}
	
	fun showChannelSnackBarOverPlayer() {
		// The overlay shows only while the category filter is hidden; otherwise the call does
		// nothing.
		if (viewModel.categoryFilterState.value == CategoryFilter.Hidden) {
			// Cancelling first stops an older timer from hiding the overlay early: calls at 0s and
			// 3s hide it at 8s, not 5s.
			snackBarJob?.cancel()
			snackBarJob = scope.launch {
				binding.channelSnackBar.visibility = View.VISIBLE
				delay(5000)
				// INVISIBLE hides the bar but keeps its space in the layout.
				binding.channelSnackBar.visibility = View.INVISIBLE
			}
		}
	}
	
	fun handleKeyEvent(event: KeyEvent?) {
		// Throws on a null event; the key's display label is handed to the dialog before it is
		// shown.
		skipperDialog.pendingDigit = event!!.displayLabel.toString()
		skipperDialog.showDialog(fragmentManager)
	}
}
