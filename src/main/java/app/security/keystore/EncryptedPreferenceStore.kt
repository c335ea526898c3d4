/*
 * Keeps one string per subclass, RSA-encrypted with a key pair held in the Android Keystore and
 * stored as Base64 in an EncryptedSharedPreferences file. The abstract alias names both the
 * keystore entry and the preference key. The preference file opens during construction, while the
 * key pair is loaded or generated lazily on the first encrypt, save or decrypt call.
 */
package app.security.keystore

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey
import util.LocaleUtils
import logging.Logger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.util.Locale
import javax.crypto.Cipher

abstract class EncryptedPreferenceStore(private val context: Context) {
    private val keyPairGeneratorHolder = lazy(KeyPairGeneratorFactory)
    /**
     * Loads the key pair under alias, generating it first if the keystore has none; the entry
     * persists, so later instances with the same alias reuse it.
     */
    private val keyPairHolder = lazy {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        if (keyStore.containsAlias(alias).not()) {
            // The key pair is generated under the English locale, then the previous locale is restored
            val currentLocale = Locale.getDefault()
            LocaleUtils.setLocale(context, Locale.ENGLISH)
            keyPairGenerator.initialize(KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build())
            keyPairGenerator.generateKeyPair()
            LocaleUtils.setLocale(context, currentLocale)
        }
        val privateKey = keyStore.getKey(alias, null) as PrivateKey
        val publicKey = keyStore.getCertificate(alias).publicKey
        KeyPair(publicKey, privateKey)
    }
    /**
     * Opened eagerly in the constructor; a creation failure is logged and rethrown, so the store
     * cannot be built.
     */
    private val preferences = run {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        try {
            EncryptedSharedPreferences.create(context, "encrypted_preferences", masterKey, PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM)
        } catch (e: Exception) {
            Logger.log("SharedPrefException: ${e.localizedMessage}")
            throw e
        } as EncryptedSharedPreferences?
    }
    abstract val alias: String

    val keyPairGenerator: KeyPairGenerator
        get() = keyPairGeneratorHolder.value


    /**
     * PKCS#1 v1.5 padding limits the UTF-8 input to the RSA modulus length minus 11 bytes; longer
     * values make doFinal throw.
     */
    fun encrypt(value: String) {
        val publicKey = keyPairHolder.value.public
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encrypted = cipher.doFinal(value.toByteArray())
        val encodedBytes = Base64.encodeToString(encrypted, Base64.DEFAULT)
        // Writing under alias replaces any earlier value, and edit writes the change to disk
        // asynchronously.
        preferences?.edit {
            putString(alias, encodedBytes)
        }
    }


    fun save(value: String) = encrypt(value)

    fun decrypt(): String? {
        val privateKey = keyPairHolder.value.private
        // When nothing has been saved yet, this returns null before any cipher work.
        val encodedString = preferences?.getString(alias, null) ?: return null
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        val encrypted = Base64.decode(encodedString, Base64.DEFAULT)
        val decrypted = cipher.doFinal(encrypted)
        return String(decrypted)
    }
}
