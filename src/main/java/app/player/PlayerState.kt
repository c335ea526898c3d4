package app.player

import trackinfo.TrackInfo

/** What a player reports to its screen. [Error.code] is the code to show ("E13", "E60", ...). */
sealed class PlayerState {
    /**
     * These carry no data, so each is a single object.
     */
    object Loading : PlayerState()
    object Ended : PlayerState()
    object Idle : PlayerState()
    data class Ready(val trackInfo: TrackInfo) : PlayerState()
    data class Error(val throwable: Throwable, val code: String) : PlayerState()
}
