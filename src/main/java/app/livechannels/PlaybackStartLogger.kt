package app.livechannels

import logging.Logger

/** The live player's start callback (playback started or its load state changed): only logged. */
object PlaybackStartLogger : () -> Unit {
    /**
     * One shared instance for every player; it keeps no state and only writes a log line.
     */
    override fun invoke() {
        Logger.log("ChannelUIHelper: playback started")
    }
}
