/*
 * Checks AliasPreferenceStore in two ways: a value saved under one alias is decrypted by a fresh
 * store that uses the same alias, while a store with another alias gets null. The keystore is
 * installed before any store is created.
 */
package app.security.keystore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubkeystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class EncryptedPreferenceStoreTest {

    @Test
    fun aValueSavedUnderAnAliasIsReadBackByAnotherStoreWithThatAliasOnly() {
        AndroidKeyStoreStandIn.install()
        val context = ApplicationProvider.getApplicationContext<Context>()

        AliasPreferenceStore(context, "key_login").save("http://localhost:8080/")

        assertEquals("http://localhost:8080/", AliasPreferenceStore(context, "key_login").decrypt())
        // A different alias finds no value, so decrypt returns null instead of the other alias's
        // text.
        assertNull(AliasPreferenceStore(context, "other_alias").decrypt())
    }
}
