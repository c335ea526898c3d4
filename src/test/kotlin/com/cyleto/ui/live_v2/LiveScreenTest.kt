/*
 * End-to-end checks of the live screen. Each test launches MainActivity through TestHost, waits
 * for navigation to reach liveV2Fragment and for the channel list to fill, then drives the screen
 * with clicks and key events. Playback is verified through the server's stream log: entries are
 * filtered to status 200 and reduced to their paths, so each check looks for a path such as
 * /live/arabic1.m3u8. Device activation runs only before the first test, tracked by a companion
 * flag. FixedChannels.whereObjectBoxCantLoad runs before every test.
 */
package com.cyleto.ui.live_v2

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import app.codeinput.ChannelSkipperDialog
import subcategory.ui.SubCategoryDialogFragment
import com.cyleto.heartbeat.worker.HeartbeatWorker
import com.cyleto.zmtv.App
import com.cyleto.zmtv.LoginTest
import com.cyleto.zmtv.MainActivity
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import com.cyleto.zmtv.activateDevice
import com.tv.zaiko.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

/** The live screen, where an activated device's login at start leads, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LiveScreenTest : WithServer() {

    companion object {
        /**
         * The flag lives in the companion object so it outlives the new instance JUnit creates for
         * each test, which lets activation run once for the class.
         */
        private var activated = false
    }

    @Before
    fun activatedDevice() {
        if (!activated) {
            activateDevice()
            activated = true
        }
        // Runs before every test, not only the first. Where ObjectBox loads, it returns false and
        // changes nothing.
        FixedChannels.whereObjectBoxCantLoad()
    }

    private fun liveScreen(): Pair<MainActivity, LiveFragment> {
        val activity = TestHost.launch()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.liveV2Fragment }
        // The navigation host's child fragment manager must hold exactly one fragment, the
        // LiveFragment; single() fails if there are none or more.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.single() as LiveFragment
        // The last channel may play before the category's channels have loaded: zapping and the menu need them
        TestHost.awaitUntil { fragment.binding.channelList.childCount > 0 }
        return activity to fragment
    }

    @Test
    fun theLaunchersArabicShortcutOpensTheLiveScreen() {
        // The only check is that the shortcut's navigation reaches liveV2Fragment.
        val activity = TestHost.launch("arabic")
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.liveV2Fragment }
    }

    /**
     * Sends a full key press, a down event followed by an up event, through the activity's
     * dispatchKeyEvent.
     */
    private fun MainActivity.press(key: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
    }

    /**
     * Returns the paths of stream requests the server answered with 200, in request order; refused
     * streams are left out.
     */
    private fun played() = server.streamRequests().filter { it["status"] == "200" }.map { it["path"] }

    @Test
    fun theLiveScreenShowsTheCategoriesAndPlaysTheChosenCategorysFirstChannel() {
        val (activity, live) = liveScreen()
        // At start the screen is on the Arabic category with Arabic 1 playing, as the assertions
        // below expect.
        TestHost.awaitUntil { "/live/arabic1.m3u8" in played() }
        // Reads the title of each visible category row. A row without category_title yields the
        // string "null", because toString is called on a null text.
        val titles = { list: androidx.recyclerview.widget.RecyclerView ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.category_title)?.text.toString() }
        }
        assertEquals(listOf("Sport", "Arabic", "News", "Music"), titles(live.binding.categoryList))
        assertEquals(listOf("Arabic 1", "Arabic 2"), (0 until live.binding.channelList.childCount)
            .map { live.binding.channelList.getChildAt(it).findViewById<TextView>(R.id.channelName).text.toString() })
        assertEquals("Arabic 1", live.binding.channelName.text.toString())

        // Row 0 of the category list is Sport.
        live.binding.categoryList.getChildAt(0).performClick()
        // Sport has subcategories: its picker opens, Football's channels load, and a chosen one plays
        TestHost.awaitUntil { live.childFragmentManager.fragments.any { it is SubCategoryDialogFragment } }
        val picker = live.childFragmentManager.fragments.filterIsInstance<SubCategoryDialogFragment>().single()
        val rows = picker.requireDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sub_category_list)
        TestHost.awaitUntil { rows.childCount == 3 }
        // Chooses the second of the three picker rows. The channel list then reloads with that
        // subcategory, whose first channel is Sport 1.
        rows.getChildAt(1).performClick()
        TestHost.awaitUntil { live.binding.channelList.getChildAt(0)?.findViewById<TextView>(R.id.channelName)?.text == "Sport 1" }
        // Clicking the first channel row plays it and updates the name shown in the channel bar.
        live.binding.channelList.getChildAt(0).performClick()
        TestHost.awaitUntil { "/live/sport1.m3u8" in played() }
        assertEquals("Sport 1", live.binding.channelName.text.toString())
    }

    @Test
    fun fullScreenZapsWithTheArrowsAndDigitsAndBackShowsTheLists() {
        val (activity, live) = liveScreen()
        TestHost.awaitUntil { "/live/arabic1.m3u8" in played() }
        // Clicking the player enters full screen, which hides both listsGroup and
        // channelDetailsBar.
        live.binding.playerViewContainer.performClick()
        TestHost.awaitUntil { live.binding.listsGroup.visibility == View.GONE }
        assertEquals(View.GONE, live.binding.channelDetailsBar.visibility)

        // The Arabic category has two channels. Down from Arabic 1 goes to Arabic 2, the next Down
        // wraps back to Arabic 1, and Up from there wraps to Arabic 2, so the index runs 0, 1, 0,
        // 1.
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        TestHost.awaitUntil { played().last() == "/live/arabic2.m3u8" }
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        TestHost.awaitUntil { played().last() == "/live/arabic1.m3u8" }
        activity.press(KeyEvent.KEYCODE_DPAD_UP)
        TestHost.awaitUntil { played().last() == "/live/arabic2.m3u8" }

        // the first Back closes the channel's snack bar over the player, the second shows the lists
        assertEquals(View.VISIBLE, live.binding.snackBarContainer.visibility)
        // The first Back is taken by the snack bar, so listsGroup is still GONE right after it.
        activity.press(KeyEvent.KEYCODE_BACK)
        assertEquals(View.GONE, live.binding.listsGroup.visibility)
        activity.press(KeyEvent.KEYCODE_BACK)
        TestHost.awaitUntil { live.binding.listsGroup.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, live.binding.channelDetailsBar.visibility)

        // With the lists shown again, a digit key adds a ChannelSkipperDialog to the fragment's
        // children.
        activity.press(KeyEvent.KEYCODE_1)
        TestHost.awaitUntil { live.childFragmentManager.fragments.any { it is ChannelSkipperDialog } }
    }

    @Test
    fun timeShiftPlaysTheChannelsRecordingAndBackReturnsToLive() {
        val (activity, live) = liveScreen()
        TestHost.awaitUntil { "/live/arabic1.m3u8" in played() }
        val menu = live.binding.menuList
        // The menu has nine items once loaded. Waiting for all of them makes sure single() can
        // find the time-shift row.
        TestHost.awaitUntil { menu.childCount == 9 }
        (0 until menu.childCount).map(menu::getChildAt)
            .single { it.findViewById<TextView>(R.id.menu_item_text).text == activity.getString(R.string.timeShift) }
            .performClick()
        // Time shift requests the same channel's stream under /catchup/ instead of /live/.
        TestHost.awaitUntil { played().lastOrNull() == "/catchup/arabic1.m3u8" }
        // start is a query value from the server's log, read as seconds. It must lie within a
        // minute of now; for example, 1000 s now allows 941 to 1059.
        val start = server.streamRequests().last()["start"]!!.toLong()
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - start) < 60)
        assertEquals(View.GONE, live.binding.listsGroup.visibility)

        // Back leaves time shift, requests the live path again and shows the lists.
        activity.press(KeyEvent.KEYCODE_BACK)
        TestHost.awaitUntil { played().last() == "/live/arabic1.m3u8" }
        assertEquals(View.VISIBLE, live.binding.listsGroup.visibility)
    }

    /**
     * Returns the names of the channel rows the RecyclerView has laid out, in layout order. Only
     * rows that have been laid out are counted.
     */
    private fun names(list: androidx.recyclerview.widget.RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.channelName).text.toString() }

    /**
     * Waits for all nine menu items, then clicks the single one whose text equals the string
     * resource label.
     */
    private fun LiveFragment.menu(label: Int) {
        TestHost.awaitUntil { binding.menuList.childCount == 9 }
        (0 until binding.menuList.childCount).map(binding.menuList::getChildAt)
            .single { it.findViewById<TextView>(R.id.menu_item_text).text == getString(label) }.performClick()
    }

    /**
     * Waits until a child fragment of type T exists and returns its dialog. The reified T lets the
     * is check and filterIsInstance test the actual type at run time.
     */
    private inline fun <reified T : androidx.fragment.app.DialogFragment> LiveFragment.dialog(): android.app.Dialog {
        TestHost.awaitUntil { childFragmentManager.fragments.any { it is T } }
        return childFragmentManager.fragments.filterIsInstance<T>().single().requireDialog()
    }

    @Test
    fun theMenusTypeFiltersTheChannelsAndOrderMovesTheCurrentOne() {
        val (_, live) = liveScreen()
        // Category row 2 is News.
        live.binding.categoryList.getChildAt(2).performClick()
        TestHost.awaitUntil { names(live.binding.channelList) == listOf("News 24", "Info France", "World News") }
        live.menu(R.string.type)
        val types = live.dialog<app.live.menutype.TypePickerDialogFragment>().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.type_list)
        TestHost.awaitUntil { types.childCount == 3 }
        // Choosing the third type leaves only Info France. The menu's second item (index 1) then
        // reports isSelected.
        types.getChildAt(2).performClick()
        TestHost.awaitUntil { names(live.binding.channelList) == listOf("Info France") }
        assertTrue(live.binding.menuList.getChildAt(1).isSelected)

        live.binding.categoryList.getChildAt(1).performClick()
        TestHost.awaitUntil { names(live.binding.channelList) == listOf("Arabic 1", "Arabic 2") }
        live.binding.channelList.getChildAt(0).performClick()
        live.menu(R.string.order)
        // SortOptionAdapter is shown here as a DialogFragment, and the returned dialog holds the
        // position field and its button.
        val order = live.dialog<sort.SortOptionAdapter>()
        // Position 2 moves the current channel, Arabic 1, to second place, so the list becomes
        // Arabic 2, Arabic 1.
        order.findViewById<android.widget.EditText>(R.id.orderPosition).setText("2")
        order.findViewById<View>(R.id.orderButton).performClick()
        TestHost.awaitUntil { names(live.binding.channelList) == listOf("Arabic 2", "Arabic 1") }
    }

    @Test
    fun statsShowThePlayingTracks() {
        val (_, live) = liveScreen()
        live.menu(R.string.stats)
        TestHost.awaitUntil { live.binding.statisticsView.visibility == View.VISIBLE }
        // The first wait only sees the view become visible. The text starts with "Video: " later,
        // once track details are filled in.
        TestHost.awaitUntil { live.binding.statisticsView.text.startsWith("Video: ") }
    }

    @Test
    fun theExtraCategoryOpensWithItsCodeOnly() {
        // With isTablet set, the test expects EXTRA as the first category. The finally block
        // resets the global so later tests run without it.
        app.config.AppConfig.isTablet = true
        try {
            val (_, live) = liveScreen()
            TestHost.awaitUntil { live.binding.categoryList.getChildAt(0)?.findViewById<TextView>(R.id.category_title)?.text == "EXTRA" }
            live.binding.categoryList.getChildAt(0).performClick()
            val code = live.dialog<app.codeinput.CodeInputDialog>()
            val input = code.findViewById<android.widget.EditText>(R.id.codeInputEditText)
            input.setText("1234")
            input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
            // A refused code shows the errorCode view and keeps the dialog open.
            assertEquals(View.VISIBLE, code.findViewById<View>(R.id.errorCode).visibility)
            input.setText("6699")
            input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
            // An accepted code closes the dialog and fills the channel list.
            TestHost.awaitUntil { !code.isShowing && names(live.binding.channelList).isNotEmpty() }
            // Counting the played streams before the click lets the wait detect any new request,
            // whatever its path.
            val before = played().size
            live.binding.channelList.getChildAt(0).performClick()
            TestHost.awaitUntil { played().size > before }
        } finally {
            app.config.AppConfig.isTablet = false
        }
    }

    @Test
    fun heartbeatCommandsReachTheScreen() {
        val (activity, _) = liveScreen()
        TestHost.awaitUntil { "/live/arabic1.m3u8" in played() }
        val app = ApplicationProvider.getApplicationContext<App>()
        // beat sets the command the server returns on the next heartbeat, then runs
        // HeartbeatWorker.doWork under runBlocking on its own thread. That keeps this thread free
        // for awaitUntil.
        fun beat(command: String) {
            server.setNextCommand(command)
            // The worker is built with the app's own worker factory, so it is created the way the
            // app creates it.
            val worker = TestListenableWorkerBuilder<HeartbeatWorker>(app).setWorkerFactory(app.workerFactory).build()
            thread { runBlocking { worker.doWork() } }
        }
        val before = played().size
        // reload makes the current channel request its stream again, giving a new 200 for
        // /live/arabic1.m3u8. The heartbeat sent along the way reports the category as live.
        beat("reload")
        TestHost.awaitUntil { played().size > before }
        assertEquals("/live/arabic1.m3u8", played().last())
        assertEquals("live", server.heartbeats().last()["category"])

        beat("exit")
        // exit must make the activity finish.
        TestHost.awaitUntil { activity.isFinishing }
    }
}
