package app.config

object TimingConfig {
    /** Seconds added to the clock for the auth header, as sent by the server ("time/<n>" actions). */
    @JvmField
    var endTime: Long = 0L
}
