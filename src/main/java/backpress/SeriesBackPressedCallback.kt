package backpress

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.tv.zaiko.R

/** Back on the series details: to the screen it came from, or the series home when a deep link opened it. */
class SeriesBackPressedCallback(private val fromDeepLink: Boolean, private val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // The back stack of a deep link may not hold the series home, so the app navigates to it
        // rather than popping.
        if (fromDeepLink) fragment.findNavController().navigate(R.id.action_global_seriesFragment)
        else fragment.findNavController().popBackStack()
    }
}
