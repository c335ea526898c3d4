/*
 * Supplies the view models' component. build makes a ViewModelComponent over the application
 * component, and its map ties each view model's full class name to a lambda that constructs it
 * from the application component's providers and use-case methods. The map is rebuilt on each
 * getHiltViewModelMap call, and a view model's dependencies are requested only when its lambda
 * runs, so a screen that never creates a view model never asks for what that view model needs.
 */
package di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.hostupdate.HostUpdateHelper;
import com.cyleto.ui.live_v2.LiveViewModel;
import com.cyleto.ui.viewmodels.main.MainViewModel;
import com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel;
import com.cyleto.zina.tv.preferences.screens.account.AccountPreferenceViewModel;
import com.cyleto.zina.tv.preferences.screens.live.LivePreferencesViewModel;
import com.cyleto.zina.tv.preferences.screens.vod.VodPreferencesViewModel;
import kotlinx.coroutines.Dispatchers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the view-model component, whose map creates each view model that the factory's keys name.
 */
public final class ViewModelFactoryProvider implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public SavedStateHandle savedStateHandle;

    public ViewModelFactoryProvider(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Stores the handle and returns this, so the call can be chained before build.
     */
    @Override
    public ViewModelFactoryProvider savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelComponent(applicationComponent);
    }

    public static final class ViewModelComponent extends ViewModelComponentBase
            implements dagger.hilt.android.components.ViewModelComponent {
        public final ApplicationComponent applicationComponent;

        ViewModelComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            Map<String, Provider<ViewModel>> map = new HashMap<>();
            ApplicationComponent c = applicationComponent;
            // MainViewModel asks the response repository and settings store providers twice, once
            // for itself and once for the HostUpdateHelper it receives.
            map.put("com.cyleto.ui.viewmodels.main.MainViewModel", () -> new MainViewModel(c.responseRepositoryProvider.get(),
                    c.provideDataStoreManagerProvider.get(), c.keyLoginPrefsProvider.get(), c.authKeyStoreProvider.get(),
                    new HostUpdateHelper(c.responseRepositoryProvider.get(), c.provideDataStoreManagerProvider.get())));
            // The three live view models each get the id-6 live repository; LiveViewModel also
            // receives Dispatchers::getIO as a function that yields the IO dispatcher.
            map.put("com.cyleto.ui.live_v2.LiveViewModel", () -> new LiveViewModel(c.liveRepositoryProvider.get(),
                    Dispatchers::getIO));
            map.put("com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel",
                    () -> new SubcategoryViewModel(c.liveRepositoryProvider.get()));
            map.put("com.cyleto.zina.tv.preferences.screens.live.LivePreferencesViewModel",
                    () -> new LivePreferencesViewModel(c.liveRepositoryProvider.get()));
            // VodPreferencesViewModel gets both VOD repositories and the settings store, which
            // holds the trailer preference.
            map.put("com.cyleto.zina.tv.preferences.screens.vod.VodPreferencesViewModel", () -> new VodPreferencesViewModel(
                    c.moviesRepositoryProvider.get(), c.seriesRepositoryProvider.get(), c.provideDataStoreManagerProvider.get(), Dispatchers::getIO));
            map.put("com.cyleto.zina.tv.preferences.screens.account.AccountPreferenceViewModel",
                    () -> new AccountPreferenceViewModel(Dispatchers::getIO));
            // Each movie or series view model calls moviesUseCase() or seriesUseCase() itself, so
            // each gets its own set of use cases; for series that call also asks for the series
            // repository at once.
            map.put("com.cyleto.ui.vod.movies.main.MainMoviesViewModel",
                    () -> new com.cyleto.ui.vod.movies.main.MainMoviesViewModel(c.moviesUseCase(), Dispatchers::getIO));
            map.put("com.cyleto.ui.vod.series.main.MainSeriesViewModel",
                    () -> new com.cyleto.ui.vod.series.main.MainSeriesViewModel(c.seriesUseCase(), Dispatchers::getIO));
            // SeriesDetailsViewModel also receives the series repository directly, beside the use
            // cases built over it.
            map.put("com.cyleto.ui.vod.series.detail.SeriesDetailsViewModel",
                    () -> new com.cyleto.ui.vod.series.detail.SeriesDetailsViewModel(c.seriesUseCase(), Dispatchers::getIO,
                            c.seriesRepositoryProvider.get()));
            map.put("com.cyleto.ui.viewmodels.vod.series.all.AllSeriesViewModel",
                    () -> new com.cyleto.ui.viewmodels.vod.series.all.AllSeriesViewModel(c.seriesUseCase(), Dispatchers::getIO));
            map.put("com.cyleto.ui.viewmodels.vod.movies.all.AllMoviesViewModel",
                    () -> new com.cyleto.ui.viewmodels.vod.movies.all.AllMoviesViewModel(c.moviesUseCase(), Dispatchers::getIO));
            map.put("com.cyleto.ui.viewmodels.vod.movies.search.MoviesSearchViewModel",
                    () -> new com.cyleto.ui.viewmodels.vod.movies.search.MoviesSearchViewModel(c.moviesUseCase(), Dispatchers::getIO));
            map.put("com.cyleto.ui.viewmodels.vod.series.search.SeriesSearchViewModel",
                    () -> new com.cyleto.ui.viewmodels.vod.series.search.SeriesSearchViewModel(c.seriesUseCase(), Dispatchers::getIO));
            // MovieRepository gets a lambda, so the movie repository, and with it the ObjectBox
            // store, is requested only when that lambda is called.
            map.put("com.cyleto.ui.vod.movies.detail.MovieDetailViewModel",
                    () -> new com.cyleto.ui.vod.movies.detail.MovieDetailViewModel(c.moviesUseCase(), Dispatchers::getIO,
                            new repository.MovieRepository(() -> c.moviesRepositoryProvider.get())));
            return map;
        }
    }
}
