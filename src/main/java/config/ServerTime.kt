package config

object ServerTime {
    /** Seconds added to the clock for the auth header, as sent by the server. */
    var endTime: Long = 0L
}
