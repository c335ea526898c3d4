package app.livechannels

import android.view.View
import app.player.PlayerState

/** The live player's states: an error shows its code on the screen's error view, playback hides it and fills the statistics view. */
class PlayerStateListener(private val helper: ChannelUIHelper) : (PlayerState) -> Unit {

    override fun invoke(state: PlayerState) {
        val errorText = helper.binding.errorText
        when (state) {
            is PlayerState.Error -> {
                // Only the code is shown, not the throwable's message.
                errorText.text = state.code
                errorText.visibility = View.VISIBLE
            }
            is PlayerState.Ready -> {
                errorText.visibility = View.GONE
                // Two lines: decoder, HW or SW, codecs, then size and MIME type for video, MIME
                // type and sample rate for audio.
                helper.binding.statisticsView.text = state.trackInfo.run {
                    "Video: ${video.decoderName} (${if (video.isHardware) "HW" else "SW"}) ${video.codecs} ${video.dimension} ${video.mimeType}\n" +
                        "Audio: ${audio.decoderName} (${if (audio.isHardware) "HW" else "SW"}) ${audio.codecs} ${audio.mimeType} ${audio.sampleRate} Hz"
                }
            }
            // Loading hides an earlier error; Ended and Idle change nothing.
            PlayerState.Loading -> errorText.visibility = View.GONE
            else -> {}
        }
    }
}
