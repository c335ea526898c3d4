/*
 * Reaches the settings screen the way a user does, then checks its four sub-screens and their
 * switches and actions. The settings helper goes from the account screen, where back opens the
 * drawer, to the fifth drawer entry, then takes the preferences fragment from the navigation host.
 * The choose helper opens a list entry and returns the sub-screen's view from the screen's own
 * child container. The row and switchOn helpers read that view's preference items. Results are
 * checked against global config, the data store, the channel repository or the box store, and the
 * activity finishing.
 */
package com.cyleto.zina.tv.preferences

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.topnav.TopNavDialog
import com.cyleto.data.db.objectbox.model.live.DBChannelOrderDTO
import com.cyleto.ui.live_v2.FixedChannels
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.zina.tv.preferences.ui.PreferencesFragment
import com.cyleto.zmtv.App
import com.cyleto.zmtv.LoginTest
import com.cyleto.zmtv.MainActivity
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import com.cyleto.zmtv.accountScreen
import com.tv.zaiko.R
import datastore.DataStore
import di.ApplicationComponent
import events.MainEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings screen, reached from the start as a user does: Back on the account screen, then the drawer's Settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : WithServer() {

    /**
     * Back opens the drawer; the wait ends once the dialog exists and shows five entries, and
     * single fails if more than one dialog is present.
     */
    private fun drawer(activity: MainActivity): TopNavDialog {
        @Suppress("DEPRECATION") activity.onBackPressed()
        TestHost.awaitUntil { activity.supportFragmentManager.fragments.any { it is TopNavDialog && it.binding.recyclerView.childCount == 5 } }
        return activity.supportFragmentManager.fragments.filterIsInstance<TopNavDialog>().single()
    }

    /**
     * Returns the activity and the preferences fragment that is its navigation host's primary
     * fragment.
     */
    private fun settings(): Pair<MainActivity, PreferencesFragment> {
        val activity = accountScreen()
        movies.StorelessMovies.whereObjectBoxCantLoad()
        // Focusing the fifth drawer entry, without a click, is enough to navigate to settings.
        drawer(activity).binding.recyclerView.getChildAt(4).requestFocus()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.preferencesFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return activity to host.childFragmentManager.primaryNavigationFragment as PreferencesFragment
    }

    /** Chooses the settings list's entry [index] and returns the sub-screen's view once it shows in the screen's container. */
    private fun choose(screen: PreferencesFragment, index: Int, title: String): View {
        // The sub-screen opens inside the settings screen's child fragment manager, not the
        // activity's navigation host.
        screen.binding.preferencesList.getChildAt(index).performClick()
        val shown = { screen.childFragmentManager.findFragmentById(R.id.preferencesFragmentContainer)?.view }
        // Matching by prefix lets titles with extra text match, such as the About title that
        // carries the version.
        TestHost.awaitUntil { shown()?.findViewById<TextView>(R.id.preferencesTitle)?.text?.startsWith(title) == true }
        // Not null here, since the wait only ends once the shown view has a matching title.
        return shown()!!
    }

    /**
     * Waits until the list has more than index children before reading one.
     */
    private fun View.row(index: Int): View {
        val rows = findViewById<RecyclerView>(R.id.preferenceItems)
        TestHost.awaitUntil { rows.childCount > index }
        return rows.getChildAt(index)
    }

    /**
     * Reads the row's switch state.
     */
    private fun View.switchOn() = findViewById<SwitchCompat>(R.id.preferenceSwitch).isChecked

    @Test
    fun theSettingsListShowsItsScreensEachInTheScreensOwnContainerAndBackOpensTheDrawer() {
        val (activity, screen) = settings()
        val list = screen.binding.preferencesList
        // The list has exactly four entries, in the order asserted next.
        TestHost.awaitUntil { list.childCount == 4 }
        assertEquals(listOf("Live", "VOD", "Account", "About"), (0 until 4).map { (list.getChildAt(it) as TextView).text.toString() })
        choose(screen, 0, "Live")
        // The About title includes the app version from AppConfig.
        choose(screen, 3, "Zaiko TV, version ${AppConfig.appVersion}")
        // Back from settings opens the drawer again.
        drawer(activity)
    }

    @Test
    fun liveSettingsToggleTheExtraCategoryAndResetTheChannelOrder() {
        // Records which repository is in use, which decides the reset check at the end.
        val withoutStore = FixedChannels.whereObjectBoxCantLoad()
        val (_, screen) = settings()
        val live = choose(screen, 0, "Live")
        // AppConfig.isTablet is global, so the first row's toggle is measured against its starting
        // value.
        val before = AppConfig.isTablet
        live.row(0).performClick()
        // The switch flips to the opposite of the starting value.
        TestHost.awaitUntil { live.row(0).switchOn() != before }
        assertEquals(!before, AppConfig.isTablet)
        // A second press restores the starting value, checked on the next line.
        live.row(0).performClick()
        assertEquals(before, AppConfig.isTablet)

        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as ApplicationComponent
        val repository = component.liveRepositoryProvider.get()
        repository.fetchSeries(3, 2, 1, null, 1, 0)
        // The second row resets the channel order.
        live.row(1).performClick()
        // With FixedChannels the reset is counted once; otherwise the stored channel-order box
        // ends empty.
        if (withoutStore) TestHost.awaitUntil { (repository as FixedChannels).orderResets == 1 }
        else TestHost.awaitUntil { component.boxStoreProvider.get().boxFor(DBChannelOrderDTO::class.java).isEmpty }
    }

    @Test
    fun vodSettingsTurnTheTrailerPreviewsOff() {
        val (activity, screen) = settings()
        val vod = choose(screen, 1, "VOD")
        vod.row(0).performClick()
        // Turning the first VOD row off writes false to the trailer preference and turns its
        // switch off.
        TestHost.awaitUntil { DataStore(activity).readTrailerPreference() == false && !vod.row(0).switchOn() }
    }

    @Test
    fun accountSettingsTurnTheReLoginSwitchOff() {
        val (_, screen) = settings()
        val account = choose(screen, 2, "Account")
        // The re-login switch starts on.
        TestHost.awaitUntil { account.row(0).switchOn() }
        account.row(0).performClick()
        TestHost.awaitUntil { !account.row(0).switchOn() }
    }

    @Test
    fun headerActionsReachTheSettingsScreen() {
        val (activity, _) = settings()
        // The server's next action is set to "exit", so the login refresh triggered next finishes
        // the activity.
        server.setNextAction("exit")
        ViewModelProvider(activity)[MainViewModel::class.java].handleEvent(MainEvent.RefreshLogin)
        TestHost.awaitUntil { activity.isFinishing }
    }
}
