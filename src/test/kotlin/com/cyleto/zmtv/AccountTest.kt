/*
 * Exercises the account screen an inactive device starts on, and holds helpers other files use:
 * accountScreen launches the app and waits for that screen, redeem enters a code through the
 * activation dialog, and activateDevice chains both and closes the activities. The screen test
 * checks status, colour, MAC address, QR image, focus and the preference store type. The last test
 * builds an activation query directly with an API object that throws if called, then reads the
 * query's parameters back through Uri.
 */
package com.cyleto.zmtv

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.platform.app.InstrumentationRegistry
import activecode.AccountActivationDialog
import app.config.AppConfig
import app.hostupdate.HostUpdateHelper
import com.tv.zaiko.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Leaves touch mode before launch so the redeem button can hold focus, which the screen test
 * asserts.
 */
fun accountScreen(): MainActivity {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    val activity = TestHost.launch()
    // A launch without a section lands on the account screen while the device is inactive.
    TestHost.awaitUntil { LoginTest.destination(activity) == R.id.accountFragment }
    return activity
}

/** Activates the device with [code] through the account screen, then closes it. */
fun activateDevice(code: String = "333444") {
    // The code goes through the same dialog a user would use.
    val account = accountScreen()
    val line = redeem(account, code)
    // Activation counts only once the update line shows the success string.
    TestHost.awaitUntil { line.text.toString() == account.getString(R.string.update_success) }
    // Closing the activities makes the next TestHost.launch start over on the activated account.
    TestHost.closeActivities()
}

/** Redeems [code] through the screen's dialog and returns the screen's update line. */
fun redeem(activity: MainActivity, code: String): TextView {
    activity.findViewById<android.view.View>(R.id.redeem_button).performClick()
    // The dialog is added asynchronously after the click, so its presence is awaited before it is
    // fetched.
    TestHost.awaitUntil { activity.supportFragmentManager.fragments.any { it is AccountActivationDialog } }
    val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AccountActivationDialog>().single()
    // requireView throws until the dialog's view is created, so that is awaited too.
    TestHost.awaitUntil { dialog.view != null }
    dialog.requireView().findViewById<EditText>(R.id.inputView).setText(code)
    dialog.requireView().findViewById<android.view.View>(R.id.sendCode).performClick()
    return activity.findViewById(R.id.updateAccountText)
}

@RunWith(RobolectricTestRunner::class)
class AccountTest : WithServer() {

    @Test
    fun theAccountScreenShowsTheDeviceWithItsQrCode() {
        val activity = accountScreen()
        val status = activity.findViewById<TextView>(R.id.status)
        assertEquals("Status: Inactive", status.text.toString())
        // An inactive status uses the account_status_inactive colour.
        assertEquals(ContextCompat.getColor(activity, R.color.account_status_inactive), status.currentTextColor)
        assertTrue(activity.findViewById<TextView>(R.id.macAddress).text.contains(AppConfig.macAddress))
        // The QR code is rendered into a bitmap drawable.
        assertTrue(activity.findViewById<ImageView>(R.id.qrCodeBox).drawable is BitmapDrawable)
        assertTrue(activity.findViewById<android.view.View>(R.id.redeem_button).isFocused)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val screen = host.childFragmentManager.primaryNavigationFragment as com.cyleto.ui.account.AccountFragment
        // The screen's key-login preferences use the encrypted preference store.
        assertTrue(screen.keyLoginPrefs is app.security.keystore.EncryptedPreferenceStore)
    }

    @Test
    fun headerActionsReachTheAccountScreen() {
        val activity = accountScreen()
        server.setNextAction("exit")
        // Any redeem reaches the server, whose next action "exit" finishes the activity.
        redeem(activity, "000000")
        TestHost.awaitUntil { activity.isFinishing }
    }

    @Test
    fun theActivationQueryPutsEachValueUnderItsName() {
        val helper = HostUpdateHelper(ApiNotCalled, datastore.DataStore(InstrumentationRegistry.getInstrumentation().targetContext))
        // The returned queries are appended to a base address so Uri can parse their parameters.
        val query = Uri.parse("http://h/" + helper.createUrlQueries(activationCode = "123", model = "ua", deviceId = "dev",
            hash = "h", key = "", qr = null, target = "redeem", token = "tok", macAddress = "AA:BB"))
        // The activation code goes under "ac".
        assertEquals("123", query.getQueryParameter("ac"))
        // The MAC address goes under "mc".
        assertEquals("AA:BB", query.getQueryParameter("mc"))
        assertEquals("tok", query.getQueryParameter("token"))
        assertEquals("redeem", query.getQueryParameter("target"))
        // The key argument adds no "key" parameter.
        assertNull(query.getQueryParameter("key"))
        // A null qr leaves out the "qr" name entirely.
        assertFalse(query.queryParameterNames.contains("qr"))
    }

    /**
     * Throws AssertionError from both methods, so the test fails if building queries ever calls
     * the remote API.
     */
    private object ApiNotCalled : app.remote.RemoteApi {
        override suspend fun getHostUpdate(host: String) = throw AssertionError()
        override suspend fun getResponse(url: String) = throw AssertionError()
    }
}
