package di;

/**
 * Holds the three parent components for building fragment-level components; savedStateHandle stays
 * unset until assigned.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    public final ApplicationComponent applicationComponent;
    public final SingletonComponentImpl singletonComponent;
    public final ViewModelComponentImpl viewModelComponent;
    public androidx.fragment.app.Fragment savedStateHandle;

    public FragmentComponentBuilder(
            ApplicationComponent applicationComponent,
            SingletonComponentImpl singletonComponent,
            ViewModelComponentImpl viewModelComponent) {
        this.applicationComponent = applicationComponent;
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        this.savedStateHandle = fragment;
        return this;
    }

    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
        return new ScreensInBuild(applicationComponent, viewModelComponent);
    }

    /**
     * The fragment component for the screens in the build so far: it injects them as
     * ApplicationComponentImpl does, which takes its place once every screen it names compiles.
     */
    static final class ScreensInBuild implements dagger.hilt.android.components.FragmentComponent,
            account.AccountInjector, app.live.menutype.Injector, preferences.base.InjectableFragment, app.ui.dispatch.LiveFragmentInjector, movies.MoviesInjector, uc.SeriesFragmentInjector, app.ui.movies.AllMoviesFragmentInjector, allseries.SeriesFragmentInjector, app.vod.seriesdetails.SeriesDetailsInjector, moviedetail.MovieDetailInjector, ui.series.player.SeriesPlayerInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
            dagger.hilt.internal.GeneratedComponent {
        private final ApplicationComponent applicationComponent;
        private final ViewModelComponentImpl viewModelComponent;

        ScreensInBuild(ApplicationComponent applicationComponent, ViewModelComponentImpl viewModelComponent) {
            this.applicationComponent = applicationComponent;
            this.viewModelComponent = viewModelComponent;
        }

        @Override
        public void inject(com.cyleto.ui.account.AccountFragment accountFragment) {
            accountFragment.binding = applicationComponent.keyLoginPrefsProvider.get();
        }

        @Override
        public void injectLiveFragment(com.cyleto.ui.live_v2.LiveFragment liveFragment) {
            liveFragment.glide = applicationComponent.provideGlideProvider.get();
            liveFragment.keyLoginPrefs = applicationComponent.keyLoginPrefsProvider.get();
        }

        @Override
        public void inject() {
            // The settings screen and the series player get their view models from the view-model factory: nothing to inject.
        }

        @Override
        public void injectMainMoviesFragment(com.cyleto.ui.vod.movies.main.MainMoviesFragment mainMoviesFragment) {
            mainMoviesFragment.dataStore = applicationComponent.provideDataStoreManagerProvider.get();
            mainMoviesFragment.glide = applicationComponent.provideGlideProvider.get();
        }

        @Override
        public void injectMainSeriesFragment(com.cyleto.ui.vod.series.main.MainSeriesFragment mainSeriesFragment) {
            mainSeriesFragment.dataStore = applicationComponent.provideDataStoreManagerProvider.get();
            mainSeriesFragment.glide = applicationComponent.provideGlideProvider.get();
        }

        @Override
        public void injectAllMoviesFragment() {
            // The all-movies screen gets its view model from the factory: nothing to inject.
        }

        @Override
        public void injectAllSeriesFragment() {
            // The all-series screen gets its view model from the factory: nothing to inject.
        }

        @Override
        public void inject(com.cyleto.ui.vod.series.detail.SeriesDetailsFragment seriesDetailsFragment) {
            seriesDetailsFragment.glide = applicationComponent.provideGlideProvider.get();
            seriesDetailsFragment.imageLoaderFactory = applicationComponent.provideDataStoreManagerProvider.get();
        }

        @Override
        public void injectMovieDetailsFragment(com.cyleto.ui.vod.movies.detail.MovieDetailsFragment movieDetailsFragment) {
            movieDetailsFragment.glideRequestManager = applicationComponent.provideGlideProvider.get();
            movieDetailsFragment.imageLoader = applicationComponent.provideDataStoreManagerProvider.get();
        }

        @Override
        public void injectTypePickerDialogFragment() {
            // The type picker gets its view model through its constructor: nothing to inject.
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return viewModelComponent.getHiltInternalFactoryFactory();
        }
    }
}
