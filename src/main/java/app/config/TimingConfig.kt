package app.config

/**
 * timeOffset and offsetSeconds read endTime on every access, so they follow each change to it.
 */
object TimingConfig {
    /** Seconds added to the clock for the auth header, as sent by the server ("time/<n>" actions). */
    @JvmField
    var endTime: Long = 0L

    /** The clock shift as the catch-up player reads it: the same value as [endTime]. */
    val timeOffset: Long get() = endTime

    /** The same shift as the continue-watching times read it. */
    val offsetSeconds: Long get() = endTime

    /** Seconds back from now where a catch-up stream starts (set by the player controls). */
    @JvmField
    var catchupTime: Long = 0L
}
