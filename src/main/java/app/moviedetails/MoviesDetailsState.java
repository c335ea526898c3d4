/*
 * Immutable value that pairs a UI state with an optional movie, with equals, hashCode and toString
 * over both fields; both constructors give the loading state and no movie.
 */
package app.moviedetails;

import com.cyleto.domain.model.vod.movie.Movie;

import app.ui.state.UiState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MoviesDetailsState {
    public final UiState state;
    public final Movie movie;

    @Override
    public final String toString() {
        return "MoviesDetailsState(state=" + this.state + ", movie=" + this.movie + ')';
    }

    @Override
    public final int hashCode() {
        // A null movie hashes as 0 while state is used directly, so a state with no movie hashes
        // to state.hashCode() * 31.
        int state = this.state.hashCode();
        Movie movie = this.movie;
        int movieHashCode = (movie == null) ? 0 : movie.hashCode();
        return state * 31 + movieHashCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MoviesDetailsState)) return false;
        MoviesDetailsState state = (MoviesDetailsState) other;
        // Intrinsics.areEqual treats two nulls as equal, so two values with equal UiState and no
        // movie compare equal.
        return Intrinsics.areEqual(this.state, state.state) && Intrinsics.areEqual(this.movie, state.movie);
    }

    public MoviesDetailsState() {
        this((UiState) null, (Movie) null, 3, (DefaultConstructorMarker) null);
    }

    public MoviesDetailsState(UiState state, Movie movie, int defaultMask, DefaultConstructorMarker defaultMarker) {
        // the arguments are ignored: it always starts loading without a movie
        UiState.LoadingState loading = UiState.LoadingState.INSTANCE;
        this.state = loading;
        this.movie = null;
    }
}
