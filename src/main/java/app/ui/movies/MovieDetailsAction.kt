package app.ui.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tv.zaiko.R

/** The way to a movie's details: from the favourites or not, the movie, whether it plays at once. */
class MovieDetailsAction(fromFavorite: Boolean, movieId: String, autoPlay: Boolean) : NavDirections {
    override val actionId = R.id.movieDetailsFragment
    /**
     * These keys must match the argument names declared for the details destination.
     */
    override val arguments = Bundle().apply {
        putBoolean("fromFavorite", fromFavorite)
        putString("movieId", movieId)
        putBoolean("autoPlay", autoPlay)
    }
}
