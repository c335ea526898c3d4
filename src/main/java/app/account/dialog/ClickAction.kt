package app.account.dialog

import android.view.View
import app.categories.SharedMainVodFragment
import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment
import com.cyleto.ui.vod.series.detail.SeriesDetailsFragment
import movieevent.MovieDetailEvent
import series.action.SeriesAction

/**
 * A screen's button: on a VOD home, kind 1 opens the section's last category, 3 the whole list (the
 * screen's callbacks); on the movie details (kind 1) and the series details (kind 2), adds the movie or series to
 * the favourites or removes it.
 */
class ClickAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The details screens are matched before kind is looked at, so kind does not matter for
        // them.
        if (target is MovieDetailsFragment) {
            val movieId = target.getArgs().movieId
            // No movie loaded yet counts as not favourite, so the first click adds it
            val favorite = target.getViewModel().playbackState.value.movie?.favorite == true
            target.getViewModel().onEvent(
                if (favorite) MovieDetailEvent.RemoveFromFavorite(movieId) else MovieDetailEvent.AddToFavorite(movieId))
            return
        }
        if (target is SeriesDetailsFragment) {
            val seriesId = target.argsViewModel.seriesId
            // A series not loaded yet counts as not favourite, so the first click adds it
            val favorite = target.viewModel.seriesFlow.value?.favorite == true
            target.viewModel.handleEvent(if (favorite) SeriesAction.DeleteFromFavorite(seriesId) else SeriesAction.AddToFavorite(seriesId))
            return
        }
        // Any other target must be a SharedMainVodFragment, or the cast throws ClassCastException.
        val fragment = target as SharedMainVodFragment<*, *>
        // Every kind but 1 goes to onTrailerFinished, not just 3.
        if (kind == 1) fragment.onDetailsOpened() else fragment.onTrailerFinished()
    }
}
