/*
 * Drives the movie and series search from a launched app on an activated device, pressing
 * on-screen keyboard keys and checking the names in the result list. movieSearch activates the
 * device once per class, launches a section, opens its search and checks the destination. The
 * companion's type and awaitResults are reused from other files: type presses keys by their faces,
 * and awaitResults blocks until the list's texts match. The keys and the search box are read back
 * after each step, so every assertion sees the screen's state after the looper has run the posted
 * work.
 */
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
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The movie search of an activated device, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchTest : WithServer() {

    /**
     * The companion's state persists across this class's tests.
     */
    companion object {
        /**
         * Set after the first activation so later tests in the class reuse the activated account
         * instead of redeeming again.
         */
        private var activated = false

        /** Presses the keyboard's keys whose faces are [faces]' characters. */
        fun type(activity: MainActivity, faces: String) = faces.forEach { face ->
            val keys = activity.findViewById<RecyclerView>(R.id.keysRecyclerView)
            (0 until keys.childCount).map { keys.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.keyboardItem).text == face.toString() }
                .findViewById<View>(R.id.focus_holder).performClick()
            // Runs the press's posted work before the next face is looked up, so each key lands in
            // the query in order.
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
        }

        /** The results' names once they are [expected]. */
        fun awaitResults(activity: MainActivity, expected: List<String>) = TestHost.awaitUntil {
            // Before the list exists findViewById gives null and the let gives null, which never
            // equals a list, so the wait continues.
            activity.findViewById<View>(R.id.filterableList)?.let { MoviesScreenTest.texts(it) } == expected
        }
    }

    /** The search of the movies or the series, reached from the [section]'s home's search button. */
    private fun movieSearch(section: String = "movies", destination: Int = R.id.searchFragment): MainActivity {
        // Activation happens only on the first call; the flag is set right after it.
        if (!activated) activateDevice().also { activated = true }
        // Runs before TestHost.launch, so the launched activity starts after this call.
        StorelessMovies.whereObjectBoxCantLoad()
        val activity = TestHost.launch(section)
        TestHost.awaitUntil { activity.findViewById<View>(R.id.vodSearch) != null }
        activity.findViewById<View>(R.id.vodSearch).performClick()
        // The elvis binds before the comparison, so a missing keyboard counts as zero keys and the
        // wait continues until keys are laid out.
        TestHost.awaitUntil { activity.findViewById<RecyclerView>(R.id.keysRecyclerView)?.childCount ?: 0 > 0 }
        // Confirms the search button navigated to the expected fragment, the movies one by default
        // or the series one when passed.
        assertEquals(destination, LoginTest.destination(activity))
        return activity
    }

    @Test
    fun theSeriesHomesSearchButtonSearchesTheSeries() {
        val activity = movieSearch("series", R.id.seriesSearchFragment)
        // With an empty query the series search lists all three series.
        awaitResults(activity, listOf("Harbour Police", "Cold Files", "Flat Share"))
        type(activity, "fla")
        // The three typed keys narrow the list to the one name containing them.
        awaitResults(activity, listOf("Flat Share"))
    }

    @Test
    fun theSearchButtonSearchesTheTypedNameAndAResultOpensItsDetails() {
        val activity = movieSearch()
        // The whole list's first page, then the next page as the list's last result shows
        awaitResults(activity, listOf("Desert Run", "Night Train", "Harbour Lights", "Paper Boats", "The Lost Kite"))

        // Each face is matched against the key texts, so "har" presses three separate keys.
        type(activity, "har")
        assertEquals("har", activity.findViewById<TextView>(R.id.searchBox).text.toString())
        awaitResults(activity, listOf("Harbour Lights"))
        // The first child is the only remaining result, so clicking it opens that movie's details.
        activity.findViewById<RecyclerView>(R.id.filterableList).getChildAt(0).performClick()
        TestHost.awaitUntil { activity.findViewById<TextView>(R.id.movieTitle)?.text?.toString() == "Harbour Lights" }
    }

    @Test
    fun theKeyboardsKeysEditTheQuerySwitchKeySetsSortAndFilterByGenre() {
        val activity = movieSearch()
        val query = activity.findViewById<TextView>(R.id.searchBox)
        // Idles the main looper after each click so the key's effect is visible to the next
        // assertion.
        fun press(id: Int) = activity.findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }
        // Reads the face of the keyboard's first key, which tells which key set is showing.
        fun firstKey() = activity.findViewById<RecyclerView>(R.id.keysRecyclerView).getChildAt(0).findViewById<TextView>(R.id.keyboardItem).text.toString()

        type(activity, "nig")
        // Delete removes only the last character: "nig" becomes "ni".
        press(R.id.delete_container)
        assertEquals("ni", query.text.toString())
        // Clear empties the whole query in one press.
        press(R.id.clear_container)
        assertEquals("", query.text.toString())
        press(R.id.sort_container)
        // The sort key marks the sort view as selected.
        assertTrue(activity.findViewById<View>(R.id.sort).isSelected)

        // Each key-set key shows its set and, pressed again, the small letters (the key list is diffed off the main thread)
        for ((key, first) in listOf(R.id.caps_lock_container to "A", R.id.number_and_symbols_container to "1", R.id.language_switch_container to "ا")) {
            // The first press shows the key's own set.
            press(key)
            TestHost.awaitUntil { firstKey() == first }
            // A second press of the same key returns to the small letters.
            press(key)
            TestHost.awaitUntil { firstKey() == "a" }
        }

        // The genres are the login's
        activity.findViewById<Spinner>(R.id.genreSpinner).setSelection(1)
        // Selecting the spinner's second entry filters the results to the movies of that genre.
        awaitResults(activity, listOf("Paper Boats", "The Lost Kite"))
    }
}
