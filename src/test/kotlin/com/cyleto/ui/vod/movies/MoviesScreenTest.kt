/*
 * End-to-end checks of the VOD movie screens on a TV-sized landscape configuration. They cover the
 * home rows, focus moves from the remote, trailer previews, details with the favourite button, the
 * all-movies grid, and the player with subtitles and resize. The companion's helpers are public,
 * not private, and read the view tree directly; for example, texts walks the visible TextViews in
 * layout order. Activation runs only for the first test through a companion flag,
 * StorelessMovies.whereObjectBoxCantLoad runs before every test, and playback and trailer requests
 * are read back from the server's stream log.
 */
package com.cyleto.ui.vod.movies

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import androidx.test.platform.app.InstrumentationRegistry
import app.topnav.TopNavDialog
import com.cyleto.ui.vod.movies.player.MoviePlayerFragment
import com.cyleto.zmtv.LoginTest
import com.cyleto.zmtv.MainActivity
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import com.cyleto.zmtv.activateDevice
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.tv.zaiko.R
import datastore.DataStore
import java.util.concurrent.TimeUnit
import movies.StorelessMovies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The movie screens of an activated device, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MoviesScreenTest : WithServer() {

    companion object {
        /**
         * The flag lives in the companion object, so it survives across the per-test instances and
         * activation runs once for the class.
         */
        private var activated = false

        /** The launcher's shortcut to a VOD [section]: its home at [destination], once its two rows show. */
        fun vodHome(section: String, destination: Int): Pair<MainActivity, VerticalGridView> {
            // Waits for both the destination and two row children, so callers can index rows 0 and
            // 1 straight away.
            val activity = TestHost.launch(section)
            TestHost.awaitUntil { LoginTest.destination(activity) == destination }
            val rows = activity.findViewById<VerticalGridView>(R.id.outerRecyclerView)
            TestHost.awaitUntil { rows.childCount == 2 }
            return activity to rows
        }

        /** The texts of [view]'s visible text views, in layout order. */
        fun texts(view: View): List<String> = when {
            // Walks the tree depth first. A view that is not VISIBLE drops itself and all its
            // children, so a GONE group gives nothing even if it holds text.
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** A details screen's favourite button: marks the item favourite through the server, then unmarks it. */
        fun togglesFavourite(favorite: TextView) {
            // Each click waits for the label to change, because the new label appears only after
            // the server answers.
            assertEquals("Add to favorites", favorite.text.toString())
            favorite.performClick()
            TestHost.awaitUntil { favorite.text.toString() == "Remove from favorites" }
            favorite.performClick()
            TestHost.awaitUntil { favorite.text.toString() == "Add to favorites" }
        }

        /** The remote's [code] pressed on [activity]: an arrow that no view takes moves the focus, as the device's window does. */
        fun press(activity: MainActivity, code: Int) {
            // dispatchKeyEvent returns false when no view handles the key. Only then does the
            // focused view's focusSearch look for a target in the arrow's direction, which then
            // takes focus. Keys that are not arrows get no such move. The up event is sent in
            // every case, and idling the main looper runs what the press posted.
            if (!activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))) {
                val direction = mapOf(KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
                    KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT)[code]
                if (direction != null) activity.window.decorView.findFocus()?.focusSearch(direction)?.requestFocus(direction)
            }
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            ShadowLooper.idleMainLooper()
        }

        /** Back on a VOD player (the [player] destination): hides the shown controller and stays, then leaves. */
        fun backHidesTheControllerThenLeaves(activity: MainActivity, player: Int) {
            val view = activity.findViewById<PlayerView>(R.id.vodPlayerView)
            // The controller is shown first so the first Back has something to hide. The
            // destination must stay the player after that Back, and the caller checks where the
            // second Back leads.
            view.showController()
            val back = { for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK)) }
            back()
            assertFalse(view.isControllerVisible)
            assertEquals(player, LoginTest.destination(activity))
            back()
        }
    }

    @Before
    fun activatedDevice() {
        if (!activated) {
            activateDevice()
            activated = true
        }
        // Runs before every test; where ObjectBox loads, it changes nothing.
        StorelessMovies.whereObjectBoxCantLoad()
    }

    private fun movieHome() = vodHome("movies", R.id.moviesFragment)

    @Test
    fun theLaunchersMoviesShortcutShowsTheServersRowsAndBackOpensTheDrawer() {
        val (activity, rows) = movieHome()
        // Each row lists its title, its movie names and a final See More tile.
        assertEquals(listOf("Action", "Desert Run", "Night Train", "Harbour Lights", "See More"), texts(rows.getChildAt(0)))
        assertEquals(listOf("Family", "Paper Boats", "The Lost Kite", "See More"), texts(rows.getChildAt(1)))

        // Back on the movie home opens TopNavDialog instead of leaving the screen.
        @Suppress("DEPRECATION") activity.onBackPressed()
        TestHost.awaitUntil { activity.supportFragmentManager.fragments.any { it is TopNavDialog } }
    }

    @Test
    fun upFromTheFirstRowFocusesTheHeadersSearchButtonWhichOpensTheMovieSearch() {
        // Touch mode is turned off so focus behaves as it does with a remote, letting requestFocus
        // and key-driven moves take effect.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val (activity, rows) = movieHome()
        TestHost.awaitUntil { rows.hasFocus() }
        press(activity, KeyEvent.KEYCODE_DPAD_UP)
        // No view in the first row consumes Up, so press moves focus by focusSearch to the
        // header's search button.
        assertTrue(activity.findViewById<View>(R.id.vodSearch).isFocused)
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.searchFragment }
    }

    @Test
    fun theFocusedMoviesTrailerIsAskedForAfterAPauseAndNoneWithThePreviewsOff() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // Collects the paths of all trailer requests, whatever their status.
        val trailers = { server.streamRequests().map { it["path"]!! }.filter { it.startsWith("/vod/trailer") } }
        val (activity, rows) = movieHome()
        val row = rows.getChildAt(0).findViewById<ViewGroup>(R.id.rowItems)
        // Night Train (no trailer), then Desert Run: its pause starts now
        row.getChildAt(1).requestFocus()
        // Night Train, focused first, has no trailer. The pause for Desert Run starts with this
        // focus.
        row.getChildAt(0).requestFocus()
        val trailerPlayer = activity.findViewById<PlayerView>(R.id.vodTrailerPlayer).player!!
        // Two seconds after focus, the preview player still holds no media item. Only later does
        // the trailer request arrive.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(0, trailerPlayer.mediaItemCount)
        // Exactly one trailer is requested: Night Train asked for none.
        TestHost.awaitUntil { trailers() == listOf("/vod/trailer501.m3u8") }
        TestHost.closeActivities()

        // Settings > VOD > Preview trailers off
        DataStore(activity).saveTrailerPreference(false)
        val (other, otherRows) = movieHome()
        otherRows.getChildAt(0).findViewById<ViewGroup>(R.id.rowItems).getChildAt(0).requestFocus()
        // Even after three seconds, longer than the first wait, nothing is loaded.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(0, other.findViewById<PlayerView>(R.id.vodTrailerPlayer).player!!.mediaItemCount)
        // The count is still one, from the first part, so nothing new was requested with previews
        // off.
        assertEquals(1, trailers().size)
    }

    @Test
    fun aMovieOpensItsDetailsWhereTheButtonMarksItFavouriteAndBack() {
        val (activity, rows) = movieHome()
        // Item 0 of the first row is Desert Run.
        rows.getChildAt(0).findViewById<ViewGroup>(R.id.rowItems).getChildAt(0).performClick()
        TestHost.awaitUntil { activity.findViewById<TextView>(R.id.movieTitle)?.text?.toString() == "Desert Run" }
        togglesFavourite(activity.findViewById(R.id.add_to_favorite_button))

        @Suppress("DEPRECATION") activity.onBackPressed()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.moviesFragment }
    }

    /** The grid of all movies, once it shows [count] tiles: their names. */
    private fun allMovies(activity: MainActivity, count: Int): List<String> {
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.allMoviesFragment }
        // vodGrid may not exist until the fragment's view is created, hence the safe call.
        TestHost.awaitUntil { activity.findViewById<VerticalGridView>(R.id.vodGrid)?.childCount == count }
        return texts(activity.findViewById(R.id.vodGrid))
    }

    @Test
    fun seeMoreOpensAllOfTheCategorysMoviesAndTheKidsShortcutTheAnimatedOnes() {
        val (activity, rows) = movieHome()
        (rows.getChildAt(0).findViewById<ViewGroup>(R.id.rowItems)).getChildAt(3).performClick()
        assertEquals(listOf("Desert Run", "Night Train", "Harbour Lights"), allMovies(activity, 3))
        TestHost.closeActivities()

        // The kids shortcut opens the same grid, this time showing the two movies of the Family
        // row.
        assertEquals(listOf("Paper Boats", "The Lost Kite"), allMovies(TestHost.launch("kids"), 2))
    }

    /** Movie home → Desert Run's details → Play: the player. */
    private fun player(): Pair<MainActivity, MoviePlayerFragment> {
        val (activity, rows) = movieHome()
        rows.getChildAt(0).findViewById<ViewGroup>(R.id.rowItems).getChildAt(0).performClick()
        TestHost.awaitUntil { activity.findViewById<TextView>(R.id.movieTitle)?.text?.toString() == "Desert Run" }
        activity.findViewById<TextView>(R.id.playButton).performClick()
        // The player is the primary navigation fragment of navHostFragment's child fragment
        // manager.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        TestHost.awaitUntil { host.primaryNavigationFragment is MoviePlayerFragment }
        return activity to host.primaryNavigationFragment as MoviePlayerFragment
    }

    private fun played() = server.streamRequests().filter { it["status"] == "200" }.map { it["path"] }

    @Test
    fun playPlaysTheMoviesStreamAndBackHidesTheControllerThenReturnsToTheDetails() {
        val (activity, _) = player()
        TestHost.awaitUntil { "/vod/movie501.m3u8" in played() }
        // The player's title view shows the movie's name.
        assertEquals("Desert Run", activity.findViewById<TextView>(R.id.title).text.toString())

        backHidesTheControllerThenLeaves(activity, R.id.moviePlayerFragment)
        // The second Back returns to the movie's details.
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.movieDetailsFragment }
    }

    @Test
    fun theSubtitleButtonListsTheMoviesSubtitlesWhoseChoicePlaysWithTheStreamAndResizeChangesTheMode() {
        val (activity, player) = player()
        TestHost.awaitUntil { "/vod/movie501.m3u8" in played() }
        activity.findViewById<View>(R.id.playerSubtitle).performClick()
        // The subtitle dialog's view stays null until the dialog is shown.
        TestHost.awaitUntil { player.subtitleDialog.view != null }
        val list = player.subtitleDialog.view as ViewGroup
        TestHost.awaitUntil { list.childCount == 1 }
        assertEquals(listOf("English"), texts(list))
        // Choosing a subtitle requests the movie's stream again. Counting the played streams first
        // lets the wait look only at requests made after the click.
        val asked = played().size
        list.getChildAt(0).performClick()
        TestHost.awaitUntil { played().drop(asked).contains("/vod/movie501.m3u8") }
        // The chosen language is kept in the playback view model's UI state.
        assertEquals("English", player.playbackViewModel.uiState.value.selectedSubtitle.language)

        val view = activity.findViewById<PlayerView>(R.id.vodPlayerView)
        activity.findViewById<View>(R.id.playerResizeMode).performClick()
        // A single press of the resize button switches the player to RESIZE_MODE_FIXED_WIDTH.
        TestHost.awaitUntil { view.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH }
    }
}
