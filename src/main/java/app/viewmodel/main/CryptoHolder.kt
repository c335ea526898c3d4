package app.viewmodel.main

import app.security.aesDecryption
import app.security.keystore.EncryptedPreferenceStore
import com.cyleto.common.security.decryption.AESDecryption

/** Hands out the app's AES cipher (CryptoConfig key and IV; Base64 output). */
object CryptoHolder {
    /**
     * All three accessors return the same aesDecryption object.
     */
    fun get(): AESDecryption = aesDecryption

    /** The same cipher, under the name the player and the category list call it by. */
    @JvmStatic
    fun getInstance(): AESDecryption = aesDecryption

    /** Makes the cipher of the channels' stream addresses (ChannelUIHelper). */
    val decryptorHolder = DecryptorHolder

    object DecryptorHolder {
        /** The app's cipher: its key and IV come from the settings (CryptoConfig), not from [store]. */
        fun createDecryption(store: EncryptedPreferenceStore): AESDecryption = aesDecryption
    }
}
