/*
 * Walks the series section from the launcher shortcut through rows, the all-series grid, the
 * details with seasons and episodes, and the series player. The @Before hook activates the device
 * once per class, and each test then reaches the series home through MoviesScreenTest.vodHome.
 * Player tests confirm playback by the paths of successful stream requests recorded by the server,
 * combined with the season and episode label. The last test checks the episode adapter's diff
 * callback directly: a changed watch time keeps the same item with new contents.
 */
package com.cyleto.ui.vod.series

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.recyclerview.widget.DiffUtil
import app.episodes.EpisodeAdapter
import app.topnav.TopNavDialog
import com.cyleto.ui.vod.movies.MoviesScreenTest
import com.cyleto.zmtv.LoginTest
import com.cyleto.zmtv.MainActivity
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import com.cyleto.zmtv.activateDevice
import com.google.android.exoplayer2.ui.PlayerView
import com.tv.zaiko.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import season.Episode

/** The series home of an activated device, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SeriesScreenTest : WithServer() {

    /**
     * The companion's flag persists across this class's tests.
     */
    companion object {
        /**
         * Records that activation already ran so only the first test pays for it.
         */
        private var activated = false
    }

    /**
     * Runs before every test, but activates only while the flag is false.
     */
    @Before
    fun activatedDevice() {
        if (!activated) activateDevice()
        // Reached only if activateDevice returns, so a failed activation leaves the flag false.
        activated = true
    }

    /**
     * Gives the activity and the rows view of the series home, checked to be the series
     * destination.
     */
    private fun seriesHome() = MoviesScreenTest.vodHome("series", R.id.seriesFragment)

    @Test
    fun theLaunchersSeriesShortcutShowsTheServersRowsAndTakesTheKeys() {
        val (activity, rows) = seriesHome()
        // Each row's texts are its category name, then its series, then "See More" last.
        assertEquals(listOf("Crime", "Harbour Police", "Cold Files", "See More"), MoviesScreenTest.texts(rows.getChildAt(0)))
        assertEquals(listOf("Comedy", "Flat Share", "See More"), MoviesScreenTest.texts(rows.getChildAt(1)))

        // Up from the first row goes to the header's search button (the screen's key handler)
        rows.requestFocus()
        // The key goes to the activity, so the screen's own key handler decides where focus moves.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        assertTrue(activity.findViewById<android.view.View>(R.id.vodSearch).hasFocus())

        // Back on the series home opens the top navigation drawer.
        @Suppress("DEPRECATION") activity.onBackPressed()
        TestHost.awaitUntil { activity.supportFragmentManager.fragments.any { it is TopNavDialog } }
    }

    @Test
    fun seeMoreOpensAllOfTheCategorysSeries() {
        val (activity, rows) = seriesHome()
        // Child 2 of the first row's items is "See More", after the row's two series.
        rows.getChildAt(0).findViewById<ViewGroup>(R.id.rowItems).getChildAt(2).performClick()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.allSeriesFragment }
        // The grid holds exactly the category's two series.
        TestHost.awaitUntil { activity.findViewById<VerticalGridView>(R.id.vodGrid)?.childCount == 2 }
        assertEquals(listOf("Harbour Police", "Cold Files"), MoviesScreenTest.texts(activity.findViewById(R.id.vodGrid)))

        // Child 1 is the second series, "Cold Files".
        activity.findViewById<VerticalGridView>(R.id.vodGrid).getChildAt(1).performClick()
        TestHost.awaitUntil { activity.findViewById<TextView>(R.id.seriesTitle)?.text?.toString() == "Cold Files" }
        // Back from details returns to the all-series grid, not the home.
        @Suppress("DEPRECATION") activity.onBackPressed()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.allSeriesFragment }
    }

    @Test
    fun aSeriesOpensItsDetailsWithSeasonsEpisodesAndTheFavouriteButton() {
        val (activity, rows) = seriesHome()
        rows.getChildAt(0).findViewById<ViewGroup>(R.id.rowItems).getChildAt(0).performClick()
        TestHost.awaitUntil { activity.findViewById<TextView>(R.id.seriesTitle)?.text?.toString() == "Harbour Police" }
        val seasons = activity.findViewById<ViewGroup>(R.id.seasonsList)
        val episodes = activity.findViewById<ViewGroup>(R.id.episodesList)
        // Waiting for the first season's three episodes makes sure details are loaded before
        // seasons and description are read.
        TestHost.awaitUntil { MoviesScreenTest.texts(episodes).size == 3 }
        assertEquals(listOf("Season 1", "Season 2"), MoviesScreenTest.texts(seasons))
        assertEquals("Cases from the docks.", activity.findViewById<TextView>(R.id.seriesDescription).text.toString())

        // Choosing the second season swaps the episode list to that season's two episodes.
        seasons.getChildAt(1).performClick()
        TestHost.awaitUntil { MoviesScreenTest.texts(episodes) == listOf("Episode 1", "Episode 2") }

        MoviesScreenTest.togglesFavourite(activity.findViewById(R.id.addToFavoriteButton))

        @Suppress("DEPRECATION") activity.onBackPressed()
        // Back from details returns to the series home.
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.seriesFragment }
    }

    @Test
    fun anEpisodeOpensTheSeriesPlayerWhereNextPlaysTheNextEpisodeAndBackHidesTheControllerThenReturns() {
        val (activity, rows) = seriesHome()
        rows.getChildAt(0).findViewById<ViewGroup>(R.id.rowItems).getChildAt(0).performClick()
        // The elvis gives texts a non-null view until the seasons list exists; the wait ends when
        // two seasons show.
        TestHost.awaitUntil { MoviesScreenTest.texts(activity.findViewById<ViewGroup>(R.id.seasonsList) ?: rows).size == 2 }
        activity.findViewById<ViewGroup>(R.id.seasonsList).getChildAt(1).performClick()
        TestHost.awaitUntil { MoviesScreenTest.texts(activity.findViewById(R.id.episodesList)).size == 2 }
        activity.findViewById<ViewGroup>(R.id.episodesList).getChildAt(0).performClick()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.seriesPlayerFragment }
        // Rebuilt on each call, so it lists the paths of every stream request that succeeded so
        // far.
        val played = { server.streamRequests().filter { it["status"] == "200" }.map { it["path"] } }
        // Playback started once the first episode of season 2 was fetched successfully.
        TestHost.awaitUntil { "/vod/episode701201.m3u8" in played() }
        val seasonAndEpisode = activity.findViewById<TextView>(R.id.seasonAndEpisodeText)
        // The title is the series name and the label reads "S2 E1" for season 2, episode 1.
        assertEquals(listOf("Harbour Police", "S2 E1"), listOf(activity.findViewById<TextView>(R.id.title).text.toString(), seasonAndEpisode.text.toString()))

        // The season's last episode: no next, a previous
        activity.findViewById<View>(R.id.playNextEpisode).performClick()
        // Both the new stream request and the updated label are required, since either could come
        // first.
        TestHost.awaitUntil { "/vod/episode701202.m3u8" in played() && seasonAndEpisode.text.toString() == "S2 E2" }
        // At the season's last episode next is disabled and previous is enabled.
        assertEquals(listOf(false, true), listOf(R.id.playNextEpisode, R.id.playPreviousEpisode).map { activity.findViewById<View>(it).isEnabled })

        // Back first hides the player controller, and a second back leaves the player.
        MoviesScreenTest.backHidesTheControllerThenLeaves(activity, R.id.seriesPlayerFragment)
        // Leaving the player lands on the same series' details.
        TestHost.awaitUntil { activity.findViewById<TextView>(R.id.seriesTitle)?.text?.toString() == "Harbour Police" }
    }

    @Test
    fun atASeasonsFirstEpisodeUpFromTheControllerFocusesNextWhichPlaysTheSecond() {
        // Leaves touch mode so focus moves by key events, as on a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val (activity, rows) = seriesHome()
        rows.getChildAt(0).findViewById<ViewGroup>(R.id.rowItems).getChildAt(0).performClick()
        // Waits for the first season's three episodes; the rows view stands in while the episodes
        // list is missing.
        TestHost.awaitUntil { MoviesScreenTest.texts(activity.findViewById<ViewGroup>(R.id.episodesList) ?: rows).size == 3 }
        activity.findViewById<ViewGroup>(R.id.episodesList).getChildAt(0).performClick()
        val played = { server.streamRequests().filter { it["status"] == "200" }.map { it["path"] } }
        TestHost.awaitUntil { "/vod/episode701101.m3u8" in played() }
        val seasonAndEpisode = activity.findViewById<TextView>(R.id.seasonAndEpisodeText)
        assertEquals("S1 E1", seasonAndEpisode.text.toString())
        // At a season's first episode previous cannot take focus.
        assertFalse(activity.findViewById<View>(R.id.playPreviousEpisode).isFocusable)

        // The controller must be showing for DPAD_UP to move focus inside it.
        activity.findViewById<PlayerView>(R.id.vodPlayerView).showController()
        MoviesScreenTest.press(activity, KeyEvent.KEYCODE_DPAD_UP)
        // Since previous is not focusable, up lands on next.
        assertTrue(activity.findViewById<View>(R.id.playNextEpisode).isFocused)
        // Center presses the focused next button.
        MoviesScreenTest.press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        TestHost.awaitUntil { "/vod/episode701102.m3u8" in played() && seasonAndEpisode.text.toString() == "S1 E2" }
    }

    @Test
    fun anEpisodeWhoseWatchedTimeChangedIsTheSameRowWithNewContents() {
        // The callback is cast through Any to the Episode item callback; the cast is unchecked.
        @Suppress("UNCHECKED_CAST") val diff = (EpisodeAdapter.diffCallback as Any) as DiffUtil.ItemCallback<Episode>
        val episode = Episode("701101", 1, duration = 1200, watchDuration = 300)
        // Going from 300 to 600 watched seconds on the same episode keeps it the same item, but
        // its contents differ, so the row is rebound rather than replaced.
        assertEquals(listOf(true, false), listOf(diff.areItemsTheSame(episode, episode.copy(watchDuration = 600)),
            diff.areContentsTheSame(episode, episode.copy(watchDuration = 600))))
    }
}
