/*
 * Fragment-level component that fills fragments' public fields. Each inject method calls get() on
 * the needed application-component providers and assigns the results. Targets that have no fields
 * get empty methods. View-model factories are not built here but are taken from the parent
 * activity component, so a fragment and its activity share one list of view-model names.
 */
package di;

import com.cyleto.ui.account.AccountFragment;
import com.cyleto.ui.live_v2.LiveFragment;
import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment;
import com.cyleto.ui.vod.movies.main.MainMoviesFragment;
import com.cyleto.ui.vod.movies.search.MoviesSearchFragment;
import com.cyleto.ui.vod.series.detail.SeriesDetailsFragment;
import com.cyleto.ui.vod.series.main.MainSeriesFragment;
import com.cyleto.ui.vod.series.search.SeriesSearchFragment;

public final class FragmentComponentImpl extends FragmentComponentBase {

    public final ApplicationComponent applicationComponent;
    public final ActivityComponentImpl activityComponent;


    public FragmentComponentImpl(
            ApplicationComponent applicationComponent,
            ActivityComponentImpl activityComponent) {
        // Only the application and activity components are kept. Every field value comes from an
        // application-component provider.
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;

    }

    @Override
    public final void injectMainSeriesFragment(MainSeriesFragment mainSeriesFragment) {
        // Calls get() once for each field, so whether fragments share an instance depends on how
        // ApplicationComponent scopes that provider.
        mainSeriesFragment.dataStore = applicationComponent.provideDataStoreManagerProvider.get();
        mainSeriesFragment.glide = applicationComponent.provideGlideProvider.get();
    }

    @Override
    public final void injectLiveFragment(final LiveFragment liveFragment) {
        liveFragment.glide = applicationComponent.provideGlideProvider.get();
        // Uses the same login-prefs provider as AccountFragment, so the scope of that provider
        // decides whether they share a value.
        liveFragment.keyLoginPrefs = applicationComponent.keyLoginPrefsProvider.get();
    }

    @Override
    public final void inject(final AccountFragment accountFragment) {
        // Fills the keyLoginPrefs field from the login-prefs provider.
        accountFragment.keyLoginPrefs = applicationComponent.keyLoginPrefsProvider.get();
    }

    @Override
    public final void injectMovieDetailsFragment(MovieDetailsFragment movieDetailsFragment) {
        movieDetailsFragment.glide = applicationComponent.provideGlideProvider.get();
        movieDetailsFragment.dataStore = applicationComponent.provideDataStoreManagerProvider.get();
    }

    @Override
    public final void injectMainMoviesFragment(MainMoviesFragment mainMoviesFragment) {
        mainMoviesFragment.dataStore = applicationComponent.provideDataStoreManagerProvider.get();
        mainMoviesFragment.glide = applicationComponent.provideGlideProvider.get();
    }

    @Override
    public final void injectSeriesSearchFragment(SeriesSearchFragment seriesSearchFragment) {
        seriesSearchFragment.glide = applicationComponent.provideGlideProvider.get();
    }

    @Override
    public final void injectMoviesSearchFragment(MoviesSearchFragment moviesSearchFragment) {
        moviesSearchFragment.glide = applicationComponent.provideGlideProvider.get();
    }

    @Override
    public final void inject(SeriesDetailsFragment seriesDetailsFragment) {
        seriesDetailsFragment.glide = applicationComponent.provideGlideProvider.get();
        seriesDetailsFragment.imageLoaderFactory = applicationComponent.provideDataStoreManagerProvider.get();
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, which builds a new factory-factory on every call
        // with the same 18 view-model names.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    // The following injection targets have no injected fields.
    @Override
    public final void inject() {}

    public final void injectSeriesPlayer() {}

    @Override
    public final void injectPlayer() {}

    @Override
    public final void injectScreen() {}

    @Override
    public final void injectLivePreferences() {}

    @Override
    public final void injectPreferences() {}

    @Override
    public final void injectTypePickerDialogFragment() {}

    @Override
    public final void injectAllMoviesFragment() {}

    /**
     * Runs once from HiltComponentFragment's onAttach. It assigns nothing, so the all-series
     * fragment receives no fields from this component.
     */
    @Override
    public final void injectAllSeriesFragment() {}

    @Override
    public final void injectSplash() {}
}
