package com.cyleto.ui.vod.movies

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyleto.zmtv.LoginTest
import com.cyleto.zmtv.MainActivity
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import com.cyleto.zmtv.activateDevice
import com.tv.zaiko.R
import movies.StorelessMovies
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The movie search of an activated device, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchTest : WithServer() {

    companion object {
        /** Presses the keyboard's keys whose faces are [faces]' characters. */
        fun type(activity: MainActivity, faces: String) = faces.forEach { face ->
            val keys = activity.findViewById<RecyclerView>(R.id.keysRecyclerView)
            (0 until keys.childCount).map { keys.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.keyboardItem).text == face.toString() }
                .findViewById<View>(R.id.focus_holder).performClick()
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
        }

        /** The results' names once they are [expected]. */
        fun awaitResults(activity: MainActivity, expected: List<String>) = TestHost.awaitUntil {
            activity.findViewById<View>(R.id.filterableList)?.let { MoviesScreenTest.texts(it) } == expected
        }
    }

    @Test
    fun theSearchButtonSearchesTheTypedNameAndAResultOpensItsDetails() {
        activateDevice()
        StorelessMovies.whereObjectBoxCantLoad()
        val activity = TestHost.launch("movies")
        TestHost.awaitUntil { activity.findViewById<View>(R.id.vodSearch) != null }
        activity.findViewById<View>(R.id.vodSearch).performClick()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.searchFragment }
        // The whole list's first page, then the next page as the list's last result shows
        awaitResults(activity, listOf("Desert Run", "Night Train", "Harbour Lights", "Paper Boats", "The Lost Kite"))

        type(activity, "har")
        assertEquals("har", activity.findViewById<TextView>(R.id.searchBox).text.toString())
        awaitResults(activity, listOf("Harbour Lights"))
        activity.findViewById<RecyclerView>(R.id.filterableList).getChildAt(0).performClick()
        TestHost.awaitUntil { activity.findViewById<TextView>(R.id.movieTitle)?.text?.toString() == "Harbour Lights" }
    }
}
