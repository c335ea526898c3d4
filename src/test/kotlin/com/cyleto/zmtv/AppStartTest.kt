/*
 * Checks what the app's start leaves behind. AppConfig holds the version, model, MAC address and a
 * heartbeat URL on localhost, and Heartbeat holds copies of them. Each of the two workers has
 * exactly one unique work that is not cancelled, and the worker factory in the app's WorkManager
 * configuration builds both classes. MainActivity exposes the generated components and a Hilt
 * view-model factory, and splash is the start destination showing the MAC address.
 */
package com.cyleto.zmtv

import android.os.Build
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.category.Heartbeat
import app.config.AppConfig
import com.cyleto.heartbeat.worker.HeartbeatWorker
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.zmtv.worker.MediaSynchronizer
import com.tv.zaiko.R
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import di.ApplicationComponent
import di.ActivityComponentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Robolectric creates and starts the App before each test method, so the assertions below read
     * what its start wrote.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun closeActivities() = TestHost.closeActivities()

    @Test
    fun appStartFillsConfigAndSchedulesBothWorkersThroughItsFactory() {
        assertEquals("1.0", AppConfig.appVersion)
        assertEquals(Build.MODEL, AppConfig.model)
        // Six upper-case hex pairs joined by colons, such as 02:00:00:AB:CD:EF; lower-case hex or
        // dashes would fail the match.
        assertTrue(AppConfig.macAddress.matches(Regex("([0-9A-F]{2}:){5}[0-9A-F]{2}")))
        assertTrue(AppConfig.heartbeatUrl.startsWith("http://localhost:") && AppConfig.heartbeatUrl.endsWith("/heartbeat/"))
        assertEquals(AppConfig.macAddress, Heartbeat.macAddress)
        assertEquals(AppConfig.model, Heartbeat.model)
        assertEquals(AppConfig.heartbeatUrl, Heartbeat.heartbeatUrl)

        val workManager = WorkManager.getInstance(app)
        for (name in listOf("MediaSynchronizer", "HeartbeatWorker")) {
            val infos = workManager.getWorkInfosForUniqueWork(name).get()
            // The worker's name is the failure message, so a miss says which one; any state other
            // than CANCELLED passes.
            assertEquals(name, 1, infos.size)
            assertNotEquals(name, WorkInfo.State.CANCELLED, infos[0].state)
        }
        val factory = app.workManagerConfiguration.workerFactory
        // Both workers are built with the factory from the app's WorkManager configuration, the
        // same one WorkManager itself uses.
        assertTrue(TestListenableWorkerBuilder<MediaSynchronizer>(app).setWorkerFactory(factory).build() is MediaSynchronizer)
        assertTrue(TestListenableWorkerBuilder<HeartbeatWorker>(app).setWorkerFactory(factory).build() is HeartbeatWorker)
    }

    @Test
    fun mainActivityGetsItsViewModelsFromTheComponents() {
        assertTrue(app.generatedComponent() is ApplicationComponent)
        val activity = TestHost.launch()
        assertTrue(activity.generatedComponent() is ActivityComponentImpl)
        // With HiltViewModelFactory as the default factory, ViewModelProvider(activity) can create
        // Hilt view models such as MainViewModel.
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        // A second lookup on the same activity returns the same instance, because the activity's
        // ViewModelStore keeps it.
        assertTrue(viewModel === ViewModelProvider(activity)[MainViewModel::class.java])
    }

    @Test
    fun splashIsTheStartScreenAndShowsTheMacAddress() {
        val activity = TestHost.launch()
        // Runs the queued main-thread work so the nav host has reached its start destination and
        // the splash view exists before either is read.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.currentDestination?.id)
        val mac = activity.findViewById<android.widget.TextView>(R.id.macAddress)
        assertEquals(AppConfig.macAddress, mac.text.toString())
    }
}
