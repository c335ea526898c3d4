package moviedetail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The movie details' arguments: the movie (its stream is asked for by the same id), whether it plays at once. */
class MovieDetailArgs(@JvmField val autoPlay: Boolean, @JvmField val movieId: String, @JvmField val streamId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MovieDetailArgs {
            // Throws IllegalArgumentException when movieId is absent.
            val movieId = requireNotNull(bundle.getString("movieId")) { "Required argument \"movieId\" is missing" }
            // A missing streamId defaults to movieId, and a missing autoPlay reads as false.
            return MovieDetailArgs(bundle.getBoolean("autoPlay"), movieId, bundle.getString("streamId") ?: movieId)
        }
    }
}
