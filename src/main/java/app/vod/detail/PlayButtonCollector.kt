/*
 * Collects the view model's resume value and relabels the play button. A saved position shows
 * Continue, and none shows Play.
 */
package app.vod.detail

import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment
import com.tv.zaiko.R
import kotlinx.coroutines.flow.collectLatest

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun MovieDetailsFragment.collectPlayButton() {
    viewModel.resumeMovie.collectLatest {
        // If the fragment has no context, the safe call yields null and the button text is
        // cleared.
        requireBinding().playButton.text = context?.getString(
            if (it != null) R.string.continue_ else R.string.play
        )
    }
}

/** Labels the play button Continue when the movie has a saved position. */
class PlayButtonCollector(private val fragment: MovieDetailsFragment, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.collectPlayButton()
}
