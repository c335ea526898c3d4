/*
 * Holds the state of a movie details screen in two state flows: a movie that starts as null and a
 * playback state that starts as MovieStates.EMPTY. Each flow is exposed read-only, and through
 * accessors as the mutable flow that background jobs write to. onEvent is the single entry point:
 * it unpacks an event and launches a coroutine job in the view-model scope, passing this view
 * model so the job can update the flows. The details loader runs in the scope's own context, while
 * the watch-time, local loader and favorite jobs run in the context supplied by the injected
 * provider.
 */
package com.cyleto.ui.vod.movies.detail;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import provider.Provider;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.vod.detail.AddToFavoriteJob;
import app.vod.detail.LocalMovieCwLoader;
import app.vod.detail.MovieDetailsLoader;
import app.vod.detail.RemoveFromFavoriteJob;
import app.vod.detail.UpsertWatchTimeJob;

import movieevent.MovieDetailEvent;

import moviestate.MovieState;
import moviestate.MovieStates;

import repository.MovieRepository;

import app.usecase.movies.MoviesUseCase;

import androidx.lifecycle.ViewModelKt;

public final class MovieDetailViewModel extends ViewModel {
    public final MoviesUseCase useCase;
    public final Provider dispatcher;
    public final MovieRepository movieRepository;

    /**
     * Backing flows are held with raw types, so the typed accessors below cast them.
     */
    public final MutableStateFlow _movie;
    public final StateFlow movie;
    public final MutableStateFlow _playbackState;
    public final StateFlow<MovieState> playbackState;

    public MovieDetailViewModel(
            MoviesUseCase useCase, Provider dispatcher, MovieRepository movieRepository
    ) {
        super();
        this.useCase = useCase;
        this.dispatcher = dispatcher;
        this.movieRepository = movieRepository;
        // Collectors of movie see null until a loader publishes a value.
        MutableStateFlow movieFlow = StateFlowKt.MutableStateFlow(null);
        this._movie = (MutableStateFlow) movieFlow;
        // asStateFlow gives a read-only view of the same flow, so writes to _movie show up in
        // movie.
        this.movie = (StateFlow) FlowKt.asStateFlow(movieFlow);
        // The playback state never starts null; it starts at the EMPTY state, so readers can take
        // .movie straight away.
        MutableStateFlow playbackStateFlow = StateFlowKt.MutableStateFlow(MovieStates.EMPTY);
        this._playbackState = (MutableStateFlow) playbackStateFlow;
        this.playbackState = (StateFlow) FlowKt.asStateFlow(playbackStateFlow);
    }

    /** The flows under the names the details screen and its jobs use. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<MovieState> getMutablePlaybackState() {
        return (MutableStateFlow<MovieState>) _playbackState;
    }

    public final StateFlow<MovieState> getMovieState() {
        return playbackState;
    }

    /**
     * The unchecked cast assumes that every value written to the movie flow is a Movie or null.
     */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<com.cyleto.domain.model.vod.movie.Movie> getMutableMovie() {
        return (MutableStateFlow<com.cyleto.domain.model.vod.movie.Movie>) _movie;
    }

    @SuppressWarnings("unchecked")
    public final StateFlow<com.cyleto.domain.model.vod.movie.Movie> getResumeMovie() {
        return (StateFlow<com.cyleto.domain.model.vod.movie.Movie>) movie;
    }

    /**
     * Each recognised event launches exactly one job tied to the view-model scope, so pending jobs
     * are cancelled when the view model is cleared.
     */
    public final void onEvent(MovieDetailEvent event) {
        if (event instanceof MovieDetailEvent.LoadDetails) {
            var movieId = ((MovieDetailEvent.LoadDetails) event).movieId;
            var seriesId = ((MovieDetailEvent.LoadDetails) event).seriesId;
            // EmptyCoroutineContext adds nothing, so the loader runs on the view-model scope's own
            // dispatcher rather than the injected one.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new MovieDetailsLoader(seriesId, this, movieId, null)
            );
        } else if (event instanceof MovieDetailEvent.UpdateWatchTime) {
            var position = ((MovieDetailEvent.UpdateWatchTime) event).position;
            var duration = ((MovieDetailEvent.UpdateWatchTime) event).duration;
            // Position and duration are written into the current movie object in place before the
            // save job starts; with no movie, the job is still launched, with null.
            var movie = ((MovieState) playbackState.getValue()).movie;
            if (movie != null) movie.setPosition(position);
            if (movie != null) movie.setDuration(duration);
            // The injected provider supplies the context that these write and read jobs run in.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this), dispatcher.provide(), CoroutineStart.DEFAULT,
                    new UpsertWatchTimeJob(movie, this, null)
            );
        } else if (event instanceof MovieDetailEvent.LoadLocalCw) {
            var movieId = ((MovieDetailEvent.LoadLocalCw) event).movieId;
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this), dispatcher.provide(), CoroutineStart.DEFAULT,
                    new LocalMovieCwLoader(this, movieId, null)
            );
        } else if (event instanceof MovieDetailEvent.RemoveFromFavorite) {
            var movieId = ((MovieDetailEvent.RemoveFromFavorite) event).movieId;
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this), dispatcher.provide(), CoroutineStart.DEFAULT,
                    new RemoveFromFavoriteJob(movieId, this, null)
            );
        } else if (!(event instanceof MovieDetailEvent.AddToFavorite)) return;
        else {
            var movieId = ((MovieDetailEvent.AddToFavorite) event).movieId;
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this), dispatcher.provide(), CoroutineStart.DEFAULT,
                    new AddToFavoriteJob(movieId, this, null)
            );
        }
    }
}
