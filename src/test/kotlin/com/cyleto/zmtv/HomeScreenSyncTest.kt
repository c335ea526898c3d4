/*
 * Logs an activated device in by opening the movies section, then runs MediaSynchronizer once
 * through the app's worker factory. It reads the inserts recorded by Robolectric's shadow content
 * resolver for the preview-programs URI. The test checks the eight distinct titles in order, the
 * first row's description and one poster URI built on the test server's address.
 */
package com.cyleto.zmtv

import android.media.tv.TvContract
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.cyleto.zmtv.worker.MediaSynchronizer
import com.tv.zaiko.R
import kotlinx.coroutines.runBlocking
import movies.StorelessMovies
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen sync after a login: the TV provider's preview programs from the server's movies and series. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenSyncTest : WithServer() {

    @Test
    fun afterTheLoginTheSyncWorkerFillsThePreviewProgramsFromTheServersMoviesAndSeries() {
        val app = ApplicationProvider.getApplicationContext<App>()
        activateDevice()
        StorelessMovies.whereObjectBoxCantLoad()
        val activity = TestHost.launch("movies")
        TestHost.awaitUntil { LoginTest.destination(activity) == R.id.moviesFragment }
        // The login at start has finished once movies shows, so the worker run below syncs for a
        // logged-in device.
        TestHost.closeActivities()

        val worker = TestListenableWorkerBuilder<MediaSynchronizer>(app).setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // The stand-in resolver finds no program it was given, so each run (the app's own after the login too) inserts anew
        val programs = shadowOf(app.contentResolver).insertStatements.filter { it.uri == TvContract.PreviewPrograms.CONTENT_URI }
            .map { it.contentValues }.distinctBy { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) }
        // distinctBy keeps the first row of each title, so rows repeated by the app's own run and
        // by this run count once, in first-insert order.
        assertEquals(
            listOf("Desert Run", "Night Train", "Harbour Lights", "Paper Boats", "The Lost Kite", "Harbour Police", "Cold Files", "Flat Share"),
            programs.map { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) }
        )
        assertEquals("A chase across the dunes.", programs[0].getAsString(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION))
        // programs[5] is the sixth distinct title, Harbour Police, whose poster URI is built from
        // the server's base URL.
        assertEquals(server.baseUrl() + "img/701.png", programs[5].getAsString(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI))
    }
}
