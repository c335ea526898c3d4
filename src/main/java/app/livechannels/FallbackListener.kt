package app.livechannels

import android.view.View
import app.player.PlayerState

/** The live player's states: an error shows its code on the screen's error view, playback hides it. */
class FallbackListener(private val helper: ChannelUIHelper) : (PlayerState) -> Unit {

    override fun invoke(state: PlayerState) {
        val errorText = helper.binding.errorText
        when (state) {
            is PlayerState.Error -> {
                errorText.text = state.code
                errorText.visibility = View.VISIBLE
            }
            is PlayerState.Ready, PlayerState.Loading -> errorText.visibility = View.GONE
            else -> {}
        }
    }
}
