package di;

import account.AccountInjector;
import allseries.AllSeriesInjector;
import app.live.menutype.Injector;
import app.ui.dispatch.LiveFragmentInjector;
import livepreferences.LivePreferencesInjector;
import moviedetail.MovieDetailInjector;
import movies.MoviesInjector;
import moviessearch.MoviesSearchInjector;
import player.PlayerInjector;
import preferences.PreferencesInjector;
import preferences.base.PreferencesFragmentInjector;
import screen.ScreenInjector;
import app.vod.seriesdetails.SeriesDetailsInjector;
import ui.series.player.SeriesPlayerInjector;
import seriessearch.SeriesSearchInjector;
import splash.SplashInjector;

/**
 * One type that carries every screen injector, so a fragment can cast the component to its own
 * injector interface; adding a screen means adding its interface here and a method in
 * FragmentComponentImpl.
 */
public abstract class FragmentComponentBase implements
        AccountInjector,
        LiveFragmentInjector,
        Injector,
        MoviesInjector,
        MovieDetailInjector,
        SeriesSearchInjector,
        MoviesSearchInjector,
        AllSeriesInjector,
        SeriesDetailsInjector,
        mainseries.MainSeriesInjector,
        app.ui.movies.AllMoviesFragmentInjector,
        SeriesPlayerInjector,
        PlayerInjector,
        ScreenInjector,
        LivePreferencesInjector,
        PreferencesInjector,
        PreferencesFragmentInjector,
        SplashInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent { }
