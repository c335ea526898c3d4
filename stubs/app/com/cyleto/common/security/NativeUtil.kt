// STAND-IN (stubs/): the app's native library (JNI, not in the sources) makes the x-app-auth-token
// header. This plain version signs the same inputs with a key from the app's settings (native_key)
// so the stand-in server can check the header.
package com.cyleto.common.security

import app.config.SettingsLoader
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object NativeUtil {
    /** "<time>.<lower-case hex HMAC-SHA256(UTF-8 native_key, "<user>:<time>")>". */
    fun generateHashedHeader(user: String, time: Long): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SettingsLoader.setting("native_key").toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val sig = mac.doFinal("$user:$time".toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        return "$time.$sig"
    }
}
