/*
 * Routes a view click to one of eight actions chosen by an integer code given at construction.
 * Each action casts the stored target to the screen type that code expects, so a code paired with
 * the wrong target throws ClassCastException. Most actions send events or actions to a screen's
 * view model. Others include navigating to the movie player, finishing the activity and launching
 * a permission request.
 */
package app.ui.dispatch;

import android.view.View;

import com.cyleto.domain.model.vod.movie.Movie;
import com.cyleto.domain.model.vod.series.Series;
import com.cyleto.ui.live_v2.LiveFragment;
import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment;
import com.cyleto.ui.vod.series.detail.SeriesDetailsFragment;
import com.cyleto.ui.vod.series.player.SeriesPlayerFragment;
import com.cyleto.zina.keyboard.ui.ZinaKeyboard;
import com.cyleto.zmtv.fail.FailureFragment;
import com.cyleto.zmtv.splash.SplashFragment;

import app.config.AppConfig;
import content.SeriesType;
import episode.Episode;
import fullscreen.CategoryFilter;
import moviedetails.MovieDetailsState;
import movieplayer.MoviePlayerDirections;
import nav.NavHistory;
import player.PlayerEvent;
import series.action.SeriesAction;
import seriesplayer.SeriesPlayerState;

import java.util.List;

/**
 * Click listener shared by several screens; {@code clickType} selects what a click on {@code target} does.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Codes 0 to 6 each pick a specific case; any other value falls to the default branch, which
     * expects a SplashFragment target.
     */
    public final int clickType;
    /**
     * Its runtime type must match clickType; for example, code 3 needs a SeriesPlayerFragment and
     * code 5 a NavHistory.
     */
    public final Object target;

    public ClickDispatcher(Object target, final int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                LiveFragment fragment = (LiveFragment) target;
                // Asks the live screen's view model to switch its full-screen state to the
                // expanded filter.
                fragment.getViewModel().onEvent(new DispatchEvent.UpdateFullScreenState(CategoryFilter.Expanded.INSTANCE));
                break;
            }

            case 1: {
                MovieDetailsFragment fragment = (MovieDetailsFragment) target;
                Movie movie = ((MovieDetailsState) fragment.getViewModel().state.getValue()).movie;
                // Nothing happens while the details state holds no movie yet; otherwise the movie
                // id and the autoPlay argument go into the player directions.
                if (movie != null) {
                    String movieId = movie.getId();
                    boolean autoPlay = fragment.getArgs().autoPlay;
                    MoviePlayerDirections directions = new MoviePlayerDirections(movieId, autoPlay);
                    f.c_2.m(fragment).l(directions);
                }
                break;
            }

            case 2: {
                SeriesDetailsFragment fragment = (SeriesDetailsFragment) target;
                Series series = (Series) fragment.getViewModel().series.getValue();
                // A null series counts as not favourite, so the click adds it. Either action
                // carries the series from the fragment args, not the loaded value.
                boolean isFavorite = series != null && series.getFavorite();
                fragment.getViewModel().onAction(isFavorite
                        ? new SeriesAction.RemoveFromFavorite(fragment.getArgs().series)
                        : new SeriesAction.AddToFavorite(fragment.getArgs().series));
                break;
            }

            case 3: {
                SeriesPlayerFragment fragment = (SeriesPlayerFragment) target;
                int nextIndex = ((SeriesPlayerState) fragment.getSeriesViewModel().state.getValue()).selectedIndex + 1;
                // Example: selectedIndex 2 with 4 episodes gives nextIndex 3, which plays. At
                // selectedIndex 3, nextIndex 4 is not below 4, so the click does nothing.
                if (nextIndex < ((List) fragment.getSeriesViewModel().episodes.getValue()).size()) {
                    Episode episode = (Episode) ((List) fragment.getSeriesViewModel().episodes.getValue()).get(nextIndex);
                    // The series view model records the new selection first; the player then gets
                    // the title and type, and Play with the episode URL is sent last.
                    fragment.getSeriesViewModel().onAction(new SeriesAction.SelectEpisode(nextIndex));
                    fragment.getPlayerViewModel().onEvent(new PlayerEvent.SetTitle(episode.title));
                    fragment.getPlayerViewModel().onEvent(new PlayerEvent.SetType(SeriesType.INSTANCE));
                    fragment.getPlayerViewModel().onEvent(new PlayerEvent.Play(episode.url));
                }
                break;
            }

            case 4:
                ZinaKeyboard.onSymbolsClicked((ZinaKeyboard) target);
                break;

            case 5: {
                NavHistory fragment = (NavHistory) target;
                // The running flag is cleared before the activity finishes.
                AppConfig.isAppRunning = false;
                fragment.requireActivity().finish();
                break;
            }

            case 6:
                // requireContext throws IllegalStateException if the failure screen is not
                // attached.
                r5.a_2.c(((FailureFragment) target).requireContext());
                break;

            // Any code outside 0 to 6 lands here and asks for storage read and write permissions
            // through the splash screen's launcher.
            default:
                ((SplashFragment) target).permissionLauncher
                        .launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }
}
