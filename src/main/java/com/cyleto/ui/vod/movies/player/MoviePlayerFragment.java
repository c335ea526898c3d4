/*
 * Movie playback screen on top of a shared VOD player fragment. It reads the movie from the
 * activity-scoped MovieDetailViewModel that the details screen filled, and feeds that movie's URL
 * and subtitles to the playback view model. Hook overrides follow the player's lifecycle: setting
 * up the player view shows the title and makes this fragment the heartbeat handler. When the
 * player is ready, the saved position is restored once. When the position is saved, the current
 * position and duration go back to the details view model as an UpdateWatchTime event.
 */
package com.cyleto.ui.vod.movies.player;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyleto.domain.model.vod.movie.Movie;
import com.cyleto.ui.vod.movies.detail.MovieDetailViewModel;

import kotlin.coroutines.Continuation;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.category.Category;
import app.category.Heartbeat;
import heartbeat.HeartbeatException;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import logging.Logger;

import movieevent.MovieDetailEvent;

import androidx.navigation.NavArgsLazy;

import movie.player.args.MoviePlayerFragmentArgs;

import playerevent.SubtitleEvent;

import vodplayer.VodPlayerFragment;

public final class MoviePlayerFragment extends VodPlayerFragment {
    @Override
    public final Object sendHeartbeat(Continuation<? super Boolean> cont) throws HeartbeatException {
        Logger.log("Heartbeat: heartbeat sent from movies player content: "
                + getArgs().movieId);
        Player player = getPlayerWrapper().player;
        // A paused player sends no heartbeat
        return player != null && !player.isPlaying()
                ? Boolean.FALSE
                : Heartbeat.INSTANCE.beat(Category.MoviesCategory.INSTANCE, getArgs().movieId, cont);
    }

    public final NavArgsLazy args;
    public final ViewModelLazy movieViewModel;
    /**
     * Stays true until the first onPlayerReady that passes the seek check, so later ready
     * callbacks do not seek again.
     */
    public boolean shouldRestorePosition;

    public MoviePlayerFragment() {
        super();
        this.args = new NavArgsLazy<>(
                Reflection.getOrCreateKotlinClass(MoviePlayerFragmentArgs.class), new Arguments(this)
        );
        // Same class, activity store and factory as the details screen, so this resolves to the
        // details screen's view model and its loaded movie.
        this.movieViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(
                        MovieDetailViewModel.class), new ViewModelStoreProvider(this),
                new ActivityCreationExtras(this),
                new ActivityViewModelFactory(this)
        );
        this.shouldRestorePosition = true;
    }

    public final MoviePlayerFragmentArgs getArgs() {
        return (MoviePlayerFragmentArgs) args.getValue();
    }

    public final MovieDetailViewModel getMovieViewModel() {
        return (MovieDetailViewModel) movieViewModel.getValue();
    }

    @Override
    public final void setupViews() {
        // Subtitles are sent only when a movie is loaded and has subtitles; otherwise no subtitle
        // event is sent.
        var movie = getMovieViewModel().playbackState.getValue().movie;
        var subtitles = movie != null ? movie.getSubtitle() : null;
        if (subtitles != null)
            getPlaybackViewModel().onEvent(new SubtitleEvent.SetSubtitles(subtitles));
    }

    @Override
    public final void bindPlayerEvents() {
        var viewModel = getPlaybackViewModel();
        var movie = getMovieViewModel().playbackState.getValue().movie;
        // A missing movie or URL becomes an empty string, so SetUrl always receives a non-null
        // value.
        var url = movie != null ? movie.getUrl() : null;
        if (url == null)
            url = "";

        viewModel.onEvent(new SubtitleEvent.SetUrl(url));
    }

    @Override
    public final void savePlaybackPosition() {
        ExoPlayer durationPlayer = getPlayerWrapper().player;
        // With no player, duration falls back to 1 and position to 0, so nothing is saved; a
        // position of 1500 is skipped, while 2500 sends the player's duration with it.
        long duration = durationPlayer != null ? durationPlayer.getDuration() : 1L;
        ExoPlayer positionPlayer = getPlayerWrapper().player;
        long currentPosition = positionPlayer != null ? positionPlayer.getCurrentPosition() : 0L;
        // Watch time is saved only past the first two seconds
        if (currentPosition > 2000L) {
            getMovieViewModel().onEvent(new MovieDetailEvent.UpdateWatchTime(currentPosition, duration));
        }
    }

    @Override
    public final void onPlayerReady() {
        // Seeks to the saved position only once
        if (this.shouldRestorePosition && getArgs().shouldSeekPlayer) {
            // The seek position comes from the movie flow, not from the playback state that
            // setupViews and bindPlayerEvents read.
            var movie = (Movie) getMovieViewModel().movie.getValue();
            if (movie != null) {
                var position = movie.getPosition();
                Player player = getPlayerWrapper().player;
                if (player != null)
                    player.seekTo(position);
            }

            // Cleared even when there was no movie or no player, so a later ready callback never
            // retries the seek.
            this.shouldRestorePosition = false;
        }
    }

    @Override
    public final void initPlayerView() {
        TextView filmTitle = getBinding().title;
        var movie = getMovieViewModel().playbackState
                .getValue().movie;
        filmTitle.setText(movie != null ? movie.getName() : null);
        // Registers this fragment with the shared Heartbeat as its handler; sendHeartbeat above is
        // the method this fragment provides for it.
        Heartbeat.INSTANCE.setHandler(this);
        Logger.log("Heartbeat: heartbeat started for movies player");
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event, Activity activity) {
        // Back first hides the visible controls and consumes the event; when the controls are
        // hidden, or for any other key, the base class decides.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                getBinding().vodPlayerView.isControllerVisible()) {
            getBinding().vodPlayerView.hideController();
            return true;
        } else {
            return super.handleKeyEvent(event, activity);
        }
    }
}
