package config

import app.config.TimingConfig

object ServerTime {
    /** Seconds added to the clock for the auth header, as sent by the server: TimingConfig.endTime. */
    var endTime: Long
        get() = TimingConfig.endTime
        set(value) {
            TimingConfig.endTime = value
        }
}
