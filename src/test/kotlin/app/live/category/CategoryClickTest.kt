/*
 * Builds a CategoryController from a fixed-channel live view model, the activity's MainViewModel,
 * an inflated but unattached live layout and the activity's fragment manager. It then calls the
 * click callback directly. The first click must set the selected category and position and turn
 * off favourites-only, which is switched on just before. The second click, on group 12345, must
 * leave the selection alone until the category dialog receives the code it accepts.
 */
package app.live.category

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.dispatch.DispatchEvent
import com.bumptech.glide.Glide
import com.cyleto.ui.live_v2.FixedChannels
import com.cyleto.ui.live_v2.databinding.FragmentLiveBinding
import com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import model.ChannelGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A category click sends ResetFilters and OpenCategory; the code-locked 12345 opens only with its code. */
@RunWith(RobolectricTestRunner::class)
class CategoryClickTest : WithServer() {

    @After
    fun close() = TestHost.closeActivities()

    @Test
    fun aClickOpensTheCategoryAndTheLockedOneWantsItsCode() {
        val activity = TestHost.launch()
        val liveViewModel = FixedChannels.viewModel(3)
        val controller = CategoryController(
            liveViewModel, ViewModelProvider(activity)[MainViewModel::class.java],
            FragmentLiveBinding.inflate(activity.layoutInflater, null, false),
            SubcategoryViewModel(FixedChannels(emptyList())), activity.lifecycleScope,
            Glide.with(activity), activity.supportFragmentManager,
        )
        val news = ChannelGroup(7, "news", "News")
        // Favourites-only is switched on first, so the assertion below can only pass if the click
        // turned it off.
        liveViewModel.handleEvent(DispatchEvent.ToggleFavoritesOnly.INSTANCE)
        controller.CategoryClickCallback().invoke(news, 2, false)
        // The selection is held as a pair of the group and the position passed to the callback.
        assertEquals(news to 2, liveViewModel.selectedCategoryState.value)
        assertFalse(liveViewModel.favoritesOnly.value)

        val extra = ChannelGroup(12345, "news", "EXTRA")
        controller.CategoryClickCallback().invoke(extra, 0, false)
        // Idling the looper runs anything the click posted, so an unchanged selection is not
        // merely a pending update.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(news to 2, liveViewModel.selectedCategoryState.value)
        // A code the dialog refuses leaves the earlier selection in place.
        controller.categoryDialog.submitCode("1234")
        assertEquals(news to 2, liveViewModel.selectedCategoryState.value)
        // Only the accepted code moves the selection to the locked group, at the position 0 from
        // its click.
        controller.categoryDialog.submitCode("6699")
        assertEquals(extra to 0, liveViewModel.selectedCategoryState.value)
    }
}
