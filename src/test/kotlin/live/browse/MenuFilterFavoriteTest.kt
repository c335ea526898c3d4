/*
 * Builds LiveBrowseController on a bare FragmentActivity from an inflated live layout, an empty
 * Fragment and a three-channel view model. It then binds the side menu's fifth row by hand and
 * clicks it twice, so favoritesOnly goes from false to true and back.
 */
package live.browse

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.livechannels.ChannelActions
import com.bumptech.glide.Glide
import com.cyleto.ui.live_v2.FixedChannels
import com.cyleto.ui.live_v2.databinding.FragmentLiveBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The side menu's FILTER_FAVORITE row (type 5) sends ToggleFavoritesOnly: each click toggles favourites-only. */
@RunWith(RobolectricTestRunner::class)
class MenuFilterFavoriteTest {

    @Test
    fun favouritesOnlyRowTogglesTheFilter() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before inflating so that the layout's AppCompat widgets and attributes
        // resolve.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val binding = FragmentLiveBinding.inflate(activity.layoutInflater, null, false)
        activity.setContentView(binding.root)
        val fragment = Fragment()
        // commitNow adds the view-less fragment synchronously, so it is attached before the
        // controller is built.
        activity.supportFragmentManager.beginTransaction().add(fragment, "live").commitNow()
        val viewModel = FixedChannels.viewModel(3)
        val actions = ChannelActions(Glide.with(activity), viewModel, { _, _ -> }, { _, _ -> })
        val browse = LiveBrowseController(fragment, binding, viewModel, actions)

        val adapter = browse.menuAdapter
        assertEquals(9, adapter.itemCount)
        val row = 4
        assertEquals(5, adapter.currentList[row].type)
        // Only one holder is created and bound, with the menu list as parent, instead of laying
        // the whole list out.
        val holder = adapter.onCreateViewHolder(binding.menuList, 0)
        adapter.onBindViewHolder(holder, row)

        assertEquals(false, viewModel.favoritesOnly.value)
        holder.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.favoritesOnly.value)
        holder.itemView.performClick()
        assertEquals(false, viewModel.favoritesOnly.value)
    }
}
