package com.cyleto.zmtv

import android.os.SystemClock
import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.NavHistory
import app.topnav.TopNavDialog
import com.tv.zaiko.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerTest : WithServer() {

    @Test
    fun backOnATopLevelScreenOpensTheDrawerWhoseBackOffersToExit() {
        val activity = TestHost.launch()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.accountFragment }

        @Suppress("DEPRECATION") activity.onBackPressed()
        TestHost.awaitUntil { activity.supportFragmentManager.fragments.any { it is TopNavDialog } }
        val drawer = activity.supportFragmentManager.fragments.filterIsInstance<TopNavDialog>().single()
        TestHost.awaitUntil { drawer.binding.recyclerView.childCount == 5 }
        val list = drawer.binding.recyclerView
        val titles = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Live", "Movies", "Series", "Account", "Settings"), titles)
        assertTrue(list.getChildAt(3).isSelected)

        val now = SystemClock.uptimeMillis()
        drawer.requireDialog().dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        TestHost.awaitUntil { activity.supportFragmentManager.fragments.any { it is NavHistory } }
        val exit = activity.supportFragmentManager.fragments.filterIsInstance<NavHistory>().single()
        exit.requireView().findViewById<android.view.View>(R.id.exit).performClick()
        assertTrue(activity.isFinishing)
    }
}
