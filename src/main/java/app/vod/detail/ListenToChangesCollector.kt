/*
 * Watches the view model's movie state and switches the details screen between its error, loading
 * and content views. On success it also fills in the title, description, favorite button and both
 * images. ListenToChangesCollector is a suspend function over a coroutine scope that forwards to
 * the private extension, so the coroutine that runs it decides how long collection lasts.
 */
package app.vod.detail

import android.view.View
import app.ui.state.UiState
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment
import com.tv.zaiko.R
import kotlinx.coroutines.flow.collectLatest

@Suppress("NOTHING_TO_INLINE")
private suspend inline fun MovieDetailsFragment.collectMovieState() {
    // Each emission runs the block, and a new emission cancels a block still running for the old
    // one; the call suspends until the flow ends or the caller is cancelled.
    viewModel.movieState.collectLatest {
        // The movie is read apart from the UI state, so it can be null even on Success, which is
        // why every use below goes through ?.
        val movie = it.movie
        when (val state = it.state) {
            is UiState.ErrorState -> {
                // Each branch sets all three of errorText, contentLayout and loadingView, so one
                // view is shown whatever the previous state was; INVISIBLE keeps their layout
                // space.
                requireBinding().apply {
                    errorText.visibility = View.VISIBLE
                    contentLayout.visibility = View.INVISIBLE
                    loadingView.visibility = View.INVISIBLE
                    errorText.text = state.errorText
                }
            }
            is UiState.LoadingState -> {
                requireBinding().apply {
                    loadingView.visibility = View.VISIBLE
                    errorText.visibility = View.INVISIBLE
                    contentLayout.visibility = View.INVISIBLE
                }
            }
            is UiState.Success -> {
                requireBinding().apply {
                    contentLayout.visibility = View.VISIBLE
                    errorText.visibility = View.INVISIBLE
                    loadingView.visibility = View.INVISIBLE

                    titleView.text = movie?.name
                    descriptionView.text = movie?.description
                    // A null or false favorite falls to the else branches, giving the unfilled
                    // icon and the add label; only true gives the filled icon and the remove
                    // label.
                    if (movie?.favorite == true) {
                        favoriteButton.setIconResource(R.drawable.ic_favorite_filled)
                    } else {
                        favoriteButton.setIconResource(R.drawable.ic_favorite_unfilled)
                    }
                    favoriteButton.text = if (movie?.favorite == true)
                        requireContext().getText(R.string.remove_from_favorite)
                    else
                        requireContext().getText(R.string.add_to_favorite)

                    // Cover and poster each fade in over 300 ms.
                    glide
                        .load(movie?.cover)
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(coverImage)
                    glide
                        .load(movie?.poster)
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(posterImage)
                }
            }
            // Idle leaves the views as the last state set them.
            UiState.IdleState -> Unit
        }
    }
}

/** Renders the details' state (loading, error, the movie) while the screen is started. */
class ListenToChangesCollector(private val fragment: MovieDetailsFragment, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and collection runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.collectMovieState()
}
