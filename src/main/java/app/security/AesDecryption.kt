package app.security

import com.cyleto.common.security.decryption.AESDecryption
import crypto.CryptoConfig

/** The app's AES cipher on the CryptoConfig key and IV (made on first use, after the settings are read). */
val aesDecryption: AESDecryption by lazy { AESDecryption(CryptoConfig.key, CryptoConfig.iv) }
