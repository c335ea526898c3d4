/*
 * Redeems codes through the account screen and waits on the line that each redeem call returns. A
 * rejected code and an empty one each show the server's message there. The accepted code 111222
 * shows the success string and leaves AppConfig with isPremium false and countryCode 111222.
 */
package com.cyleto.zmtv

import app.config.AppConfig
import com.tv.zaiko.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Redeeming codes on the account screen; a server of its own, since an activation lasts while it runs. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest : WithServer() {

    @Test
    fun aValidCodeActivatesTheDeviceAndAWrongOneShowsTheServersError() {
        val activity = accountScreen()
        val wrong = redeem(activity, "999999")
        TestHost.awaitUntil { wrong.text.toString() == "Invalid activation code" }
        val empty = redeem(activity, "")
        TestHost.awaitUntil { empty.text.toString() == "Activation code is empty" }

        val line = redeem(activity, "111222")
        TestHost.awaitUntil { line.text.toString() == activity.getString(R.string.update_success) }
        TestHost.awaitUntil { !AppConfig.isPremium }
        assertEquals("111222", AppConfig.countryCode)
    }

}
