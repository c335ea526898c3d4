package keys

object AppKeys {
    /** HMAC-SHA256 key of HashGenerator (setting hash_key). */
    @JvmField
    var hashKey: String = ""
}
