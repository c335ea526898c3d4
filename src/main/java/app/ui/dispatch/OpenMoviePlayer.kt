package app.ui.dispatch

import android.view.View
import androidx.navigation.fragment.findNavController
import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment
import movieplayer.MoviePlayerDirections

/** The movie details' Play button (the click dispatcher's kind 1): the player of the loaded movie; a click before it loaded does nothing. */
class OpenMoviePlayer(private val fragment: MovieDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Reads the state at click time, so a movie that loads later is the one played.
        val movie = fragment.getViewModel().playbackState.value.movie ?: return
        // autoPlay is passed on unchanged from the details screen's own arguments.
        fragment.findNavController().navigate(MoviePlayerDirections(movie.id, fragment.getArgs().autoPlay))
    }
}
