package movieplayer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tv.zaiko.R

/** From the movie details to the player of [movieId]; [shouldSeekPlayer]: it resumes at the saved position. */
class MoviePlayerDirections(movieId: String, shouldSeekPlayer: Boolean) : NavDirections {
    override val actionId = R.id.moviePlayerFragment
    override val arguments = Bundle().apply {
        // The keys are the names the player destination reads its arguments under; renaming either
        // side breaks the lookup.
        putString("movieId", movieId)
        putBoolean("shouldSeekPlayer", shouldSeekPlayer)
    }
}
