package backpress

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyleto.ui.vod.databinding.FragmentVodPlayerBinding

/** Back on a VOD player: hides the player's controller if shown, else returns to the screen it came from. */
class PlayerBackPressedCallback(private val binding: FragmentVodPlayerBinding, private val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // A visible controller takes the first Back. Only the next Back leaves the player.
        if (binding.vodPlayerView.isControllerVisible) binding.vodPlayerView.hideController()
        else fragment.findNavController().popBackStack()
    }
}
