/*
 * Opens the top navigation drawer with back on the account screen, which is where a device that is
 * not activated lands. The drawer lists five sections with Account selected and focused. Back
 * inside the drawer brings up the NavHistory fragment, whose exit button finishes the activity.
 * Focusing another item navigates to that section as the new root.
 */
package com.cyleto.zmtv

import android.os.SystemClock
import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.NavHistory
import app.topnav.TopNavDialog
import androidx.navigation.fragment.NavHostFragment
import com.cyleto.ui.live_v2.FixedChannels
import com.tv.zaiko.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerTest : WithServer() {

    /** Back on the account screen, where a device that is not activated starts: the drawer with its five items. */
    private fun drawerOnTheAccountScreen(): Pair<MainActivity, TopNavDialog> {
        val activity = TestHost.launch()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.accountFragment }
        // Back on this top-level screen does not leave it but shows TopNavDialog; onBackPressed is
        // deprecated, hence the suppression.
        @Suppress("DEPRECATION") activity.onBackPressed()
        TestHost.awaitUntil { activity.supportFragmentManager.fragments.any { it is TopNavDialog } }
        val drawer = activity.supportFragmentManager.fragments.filterIsInstance<TopNavDialog>().single()
        // The list fills after the dialog appears, so the wait is on its five child views and not
        // only on the dialog.
        TestHost.awaitUntil { drawer.binding.recyclerView.childCount == 5 }
        return activity to drawer
    }

    @Test
    fun backOnATopLevelScreenOpensTheDrawerWhoseBackOffersToExit() {
        val (activity, drawer) = drawerOnTheAccountScreen()
        val list = drawer.binding.recyclerView
        val titles = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Live", "Movies", "Series", "Account", "Settings"), titles)
        // Index 3 is Account, the screen the drawer was opened from.
        assertTrue(list.getChildAt(3).isSelected)

        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN back key sent to the dialog is enough to bring up the exit screen.
        drawer.requireDialog().dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        TestHost.awaitUntil { activity.supportFragmentManager.fragments.any { it is NavHistory } }
        val exit = activity.supportFragmentManager.fragments.filterIsInstance<NavHistory>().single()
        exit.requireView().findViewById<android.view.View>(R.id.exit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun focusingADrawerItemReplacesTheScreenWithItsSection() {
        // Called before launch so the Live section that the first item leads to can open where
        // ObjectBox can't load.
        FixedChannels.whereObjectBoxCantLoad()
        val (activity, drawer) = drawerOnTheAccountScreen()
        assertTrue(drawer.binding.recyclerView.getChildAt(3).hasFocus())

        drawer.binding.recyclerView.getChildAt(0).requestFocus()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.liveV2Fragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // With no previous entry, the section replaced the account screen instead of being pushed
        // on top of it.
        assertEquals(null, host.navController.previousBackStackEntry)
    }
}
