package vodplayer

import android.view.View
import com.cyleto.ui.vod.databinding.FragmentVodPlayerBinding
import com.google.android.exoplayer2.ui.PlayerControlView

/** Shows the title and the player's buttons with the player's controller, and tells the screen. */
class ControllerVisibilityListener(
    private val binding: FragmentVodPlayerBinding,
    private val fragment: VodPlayerFragment
) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        binding.title.visibility = visibility
        (binding.playerSubtitle.parent as View).visibility = visibility
        // Tells the screen true only for VISIBLE; INVISIBLE and GONE both give false.
        fragment.onPlayerVisibilityChanged(visibility == View.VISIBLE)
    }
}
