/*
 * Points the API address at a local port where nothing listens, so the login at start ends on the
 * failure screen. The tests then use that screen's buttons. Exit finishes the activity. A host
 * added through the manual-URL dialog lets a retried login reach the account screen. Clear data
 * removes a saved API host.
 */
package com.cyleto.zmtv

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import com.cyleto.zmtv.fail.FailureFragment
import com.tv.zaiko.R
import datastore.DataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app pointed at an address where no server answers. */
@RunWith(RobolectricTestRunner::class)
class FailureScreenTest : WithServer() {

    companion object {
        /** Runs after WithServer's start: the API address is one where nothing answers. */
        @BeforeClass @JvmStatic
        fun pointAtNoServer() {
            // A server that is started and stopped at once leaves a local address on which nothing
            // listens any more.
            val dead = TestHost.start()
            dead.stop()
            System.setProperty("zaiko.api_base_url", dead.baseUrl() + "api/")
            System.setProperty("zaiko.host_urls", "")
        }
    }

    private fun failureScreen(): Pair<MainActivity, FailureFragment> {
        val activity = TestHost.launch()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.failureFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        return activity to host.childFragmentManager.primaryNavigationFragment as FailureFragment
    }

    @Test
    fun aFailedLoginShowsTheFailureScreenWhoseExitClosesTheApp() {
        val (activity, _) = failureScreen()
        assertEquals(AppConfig.macAddress, activity.findViewById<TextView>(R.id.mac_address).text.toString())
        activity.findViewById<android.view.View>(R.id.exit).performClick()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun anAddedHostIsTriedByTheRetriedLogin() {
        val (activity, fragment) = failureScreen()
        activity.findViewById<android.view.View>(R.id.add_url).performClick()
        // The dialog is shown after the click rather than within it, so the test waits until it is
        // showing before reading its views.
        TestHost.awaitUntil { fragment.manualUrlProviderDialog.dialog?.isShowing == true }
        val dialog = fragment.manualUrlProviderDialog.requireDialog()
        // The running test server's hosts path; the retry below reaches the account screen only if
        // the login tries this added address.
        dialog.findViewById<EditText>(R.id.url_input).setText(server.baseUrl() + "hosts")
        dialog.findViewById<android.view.View>(R.id.add).performClick()
        activity.findViewById<android.view.View>(R.id.retry).performClick()
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.accountFragment }
    }

    @Test
    fun clearDataForgetsTheStoredData() {
        val (activity, _) = failureScreen()
        val dataStore = DataStore(ApplicationProvider.getApplicationContext())
        dataStore.saveApiHost("http://localhost:1/api/")
        activity.findViewById<android.view.View>(R.id.clear_data).performClick()
        // getApiHost gives null after clear data, although a host was saved just before the click.
        assertNull(dataStore.getApiHost())
    }
}
