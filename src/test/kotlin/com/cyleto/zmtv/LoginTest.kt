/*
 * Checks the login at app start against the test server. A device that is not activated lands on
 * the account screen with isPremium true. A queued time/30 action sets TimingConfig.endTime to 30.
 * A queued exit action finishes the activity.
 */
package com.cyleto.zmtv

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.config.TimingConfig
import com.tv.zaiko.R
import datastore.DataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest : WithServer() {

    companion object {
        /**
         * Gives the id of the nav host's current destination, or null before the graph has one;
         * the other tests wait on it too.
         */
        fun destination(activity: MainActivity) =
            (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
                .navController.currentDestination?.id
    }

    @Test
    fun loginAtStartLeadsANotActivatedDeviceToTheAccountScreen() {
        val activity = TestHost.launch()
        TestHost.awaitUntil { destination(activity) == R.id.accountFragment }
        assertTrue(AppConfig.isPremium)
    }

    @Test
    fun headerActionsReachTheSplashScreen() {
        // endTime is reset before and after the case, so a value left from elsewhere cannot
        // satisfy the wait and this one does not leak out.
        TimingConfig.endTime = 0
        server.setNextAction("time/30")
        val activity = TestHost.launch()
        TestHost.awaitUntil { TimingConfig.endTime == 30L }
        TestHost.awaitUntil { destination(activity) == R.id.accountFragment }
        TimingConfig.endTime = 0

        server.setNextAction("exit")
        val second = TestHost.launch()
        TestHost.awaitUntil { second.isFinishing }
    }
}
