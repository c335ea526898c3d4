/*
 * Builds a LiveEventsHandler the way the live fragment does, over a FragmentLiveBinding shown in a
 * bare FragmentActivity. It then compares View.isShown for four containers before full screen, in
 * full screen, and after it. isShown is true only when the view and every ancestor are visible and
 * attached to a window, which is why the binding's root is set as the content view and not just
 * inflated.
 */
package app.ui.dispatch

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.codeinput.ChannelSkipperDialog
import com.cyleto.ui.live_v2.FixedChannels
import com.cyleto.ui.live_v2.databinding.FragmentLiveBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Full screen hides the lists and the channel bar (all four containers); leaving it shows all four again. */
@RunWith(RobolectricTestRunner::class)
class LiveEventsHandlerTest {

    @Test
    fun fullScreenHidesTheFourContainersAndLeavingShowsThemAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The AppCompat theme is set before inflating, so the theme attributes used by the layout
        // resolve.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val binding = FragmentLiveBinding.inflate(activity.layoutInflater, null, false)
        activity.setContentView(binding.root)
        val viewModel = FixedChannels.viewModel(3)
        val skipper = ChannelSkipperDialog(activity.lifecycleScope, viewModel) { _, _ -> }
        // As LiveFragment.setup builds it.
        val handler = LiveEventsHandler(binding, viewModel, skipper, activity.supportFragmentManager, activity.lifecycleScope)
        val containers = with(binding) { listOf(channelListContainer, categoryListContainer, headerContainer, footerContainer) }
        assertEquals(listOf(true, true, true, true), containers.map(View::isShown))

        // enterFullscreen must hide all four containers at once.
        handler.enterFullscreen()
        assertEquals(listOf(false, false, false, false), containers.map(View::isShown))

        // Back sets the Visible state, on which LiveFragment shows listsGroup and channelDetailsBar again.
        binding.listsGroup.visibility = View.VISIBLE
        binding.channelDetailsBar.visibility = View.VISIBLE
        // Making only listsGroup and channelDetailsBar visible brings all four containers back. So
        // those two views alone decide whether the containers show.
        assertEquals(listOf(true, true, true, true), containers.map(View::isShown))
    }
}
