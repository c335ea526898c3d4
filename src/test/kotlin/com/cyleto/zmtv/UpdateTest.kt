/*
 * Covers the update that the login at start offers once the server publishes version 1.1 to an
 * activated device. newerVersionOffered does the activation and publishing, and updateDialog
 * launches MainActivity and waits for the AlertDialog. The negative button carries on to the Live
 * section. The positive button enqueues one DownloadManager request, which the test completes by
 * hand. The install button then first leads to the unknown-sources setting and, once installs are
 * allowed, to the package installer. A failed download shows the failure text.
 */
package com.cyleto.zmtv

import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cyleto.ui.live_v2.FixedChannels
import com.tv.zaiko.R
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/** The self-update an activated device's login at start offers when the server has a newer version. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest : WithServer() {

    private fun updateDialog(): Pair<MainActivity, AlertDialog> {
        val activity = TestHost.launch()
        // getLatestDialog may be another dialog, or none, while the login runs, so the wait is for
        // an AlertDialog that is showing.
        TestHost.awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    companion object {
        /**
         * Set after the first call, so later calls skip activation and publishing and only repeat
         * the per-test setup.
         */
        private var offered = false
    }

    /** An activated device whose server now offers version 1.1. */
    private fun newerVersionOffered() {
        if (!offered) {
            val account = accountScreen()
            val line = redeem(account, "111222")
            TestHost.awaitUntil { line.text.toString() == account.getString(R.string.update_success) }
            TestHost.closeActivities()
            server.publishVersion("1.1")
        }
        offered = true
        FixedChannels.whereObjectBoxCantLoad()
        // as on a device, the public directories (Download) lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    }

    @Test
    fun aNewerVersionIsDownloadedAndInstalledOrCancelledForTheSection() {
        newerVersionOffered()
        val (first, cancelled) = updateDialog()
        // Declining the update lets the app go on to the Live section, which FixedChannels
        // prepared.
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestHost.awaitUntil { LoginTest.destination(first) == R.id.liveV2Fragment }
        TestHost.closeActivities()

        val (activity, dialog) = updateDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Accepting makes the app enqueue exactly one request, which the shadow DownloadManager
        // only records.
        TestHost.awaitUntil { downloads.requestCount == 1 }
        // the system's part: it downloads the file to the request's destination and says so
        val request = shadowOf(downloads.getRequest(0))
        // Fetches the APK that the request names from the test server, writes it to the request's
        // destination, marks it successful and broadcasts completion for download id 0.
        File(request.destination.path!!).writeBytes(URL(request.uri.toString()).readBytes())
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))

        val install = activity.findViewById<TextView>(R.id.button)
        // The install button shows only after the completion broadcast has been handled.
        TestHost.awaitUntil { install.isShown && install.text.toString() == activity.getString(R.string.install_app) }
        install.performClick()
        // Without permission to install unknown apps, the click shows a dialog whose positive
        // button opens that setting; idling lets the start go through.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).nextStartedActivity.action)

        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        install.performClick()
        val installer = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", installer.type)
        // A content URI that names com.tv.zaiko_1.1.apk under downloads, not a file path.
        assertEquals("content://androidx.multidex.provider/downloads/com.tv.zaiko_1.1.apk", installer.data.toString())
    }

    @Test
    fun aFailedDownloadSaysSo() {
        newerVersionOffered()
        val (activity, dialog) = updateDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        TestHost.awaitUntil { downloads.requestCount == 1 }
        // No completion broadcast is sent here, so the failure text can appear only from the app
        // reading the request's status itself.
        shadowOf(downloads.getRequest(0)).status = DownloadManager.STATUS_FAILED
        val text = activity.findViewById<TextView>(R.id.text)
        TestHost.awaitUntil { text.text.toString() == activity.getString(R.string.update_failed) }
    }
}
