package moviestate

import app.ui.state.UiState
import com.cyleto.domain.model.vod.movie.Movie

/** The movie of the details screen and the state of its loading. */
open class MovieState(@JvmField val movie: Movie?, val playbackState: UiState) {
    /**
     * An alias of playbackState; the two always give the same value.
     */
    val state: UiState get() = playbackState
}

object MovieStates {
    /** No movie yet. */
    @JvmField
    val EMPTY = MovieState(null, UiState.IdleState)
}
