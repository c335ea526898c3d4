package com.cyleto.common.security.decryption

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with a Base64 key and IV (CryptoConfig); texts travel as Base64 of the
 * cipher bytes.
 */
class AESDecryption(key: String, iv: String) {
    private val keySpec = SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES")
    private val ivSpec = IvParameterSpec(Base64.decode(iv, Base64.DEFAULT))

    /** A null text (a success without data) fails like a text that is not a cipher. */
    fun decrypt(text: String?): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(requireNotNull(text).trim(), Base64.DEFAULT)), Charsets.UTF_8)

    fun encrypt(text: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, keySpec, ivSpec) }
}
