package app.account.dialog

import android.view.View
import app.categories.SharedMainVodFragment
import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment
import movieevent.MovieDetailEvent

/**
 * A screen's button: on a VOD home, kind 1 opens the section's last category, 3 the whole list (the
 * screen's callbacks); on the movie details, kind 1 adds the movie to the favourites or removes it.
 */
class ClickAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (target is MovieDetailsFragment) {
            val movieId = target.getArgs().movieId
            // No movie loaded yet counts as not favourite, so the first click adds it
            val favorite = target.getViewModel().playbackState.value.movie?.favorite == true
            target.getViewModel().onEvent(
                if (favorite) MovieDetailEvent.RemoveFromFavorite(movieId) else MovieDetailEvent.AddToFavorite(movieId))
            return
        }
        val fragment = target as SharedMainVodFragment<*, *>
        if (kind == 1) fragment.onDetailsOpened() else fragment.onTrailerFinished()
    }
}
