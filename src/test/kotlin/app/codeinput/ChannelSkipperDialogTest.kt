/*
 * Launches the app's activity and shows the digit dialog over three fixed channels. Its callback
 * only records whether it ran. The test waits for the dialog's view, feeds one Enter key-down
 * through the key listener, then waits until the dialog has left the fragment manager.
 */
package app.codeinput

import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.cyleto.ui.live_v2.FixedChannels
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The digit dialog: opened with no digit, Enter closes it without choosing a channel. */
@RunWith(RobolectricTestRunner::class)
class ChannelSkipperDialogTest : WithServer() {

    @Test
    fun enterBeforeAnyDigitClosesWithoutChoosing() {
        val activity = TestHost.launch()
        var chosen = false
        val dialog = ChannelSkipperDialog(activity.lifecycleScope, FixedChannels.viewModel(3)) { _, _ -> chosen = true }
        dialog.showDialog(activity.supportFragmentManager)
        // The view exists only once the fragment transaction has run on the main looper, which
        // awaitUntil keeps idling.
        TestHost.awaitUntil { dialog.view != null }
        KeyboardKeyListener(dialog).onKey(dialog.requireView(), KeyEvent.KEYCODE_ENTER,
                KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Dismissal also runs on the looper, so the flag is checked only after isAdded turns
        // false.
        TestHost.awaitUntil { !dialog.isAdded }
        assertFalse(chosen)
    }
}
