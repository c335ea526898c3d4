package crypto

/** AES key and IV (Base64 of 16 bytes each) for AES/CBC/PKCS5Padding (settings aes_key, aes_iv). */
object CryptoConfig {
    @JvmField
    var key: String = ""

    @JvmField
    var iv: String = ""
}
