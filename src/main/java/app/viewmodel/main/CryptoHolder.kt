package app.viewmodel.main

import app.security.aesDecryption
import com.cyleto.common.security.decryption.AESDecryption

/** Hands out the app's AES cipher (CryptoConfig key and IV; Base64 output). */
object CryptoHolder {
    fun get(): AESDecryption = aesDecryption
}
