package moviedetail

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Back on the movie details: returns to where they were opened from ([autoPlay]: the player, which is left too). */
class StateObserver(private val autoPlay: Boolean, private val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val navController = fragment.findNavController()
        // The first pop leaves the details. With autoPlay, a player left on top is popped as well.
        navController.popBackStack()
        if (autoPlay && navController.currentDestination?.id == com.tv.zaiko.R.id.moviePlayerFragment) navController.popBackStack()
    }
}
