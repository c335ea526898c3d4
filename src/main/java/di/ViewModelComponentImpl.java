package di;

import android.app.Application;

import java.util.Objects;

import u6.y_2;

/**
 * Supplies the view-model factory inputs: the application, the set of view-model class names and
 * the provider that builds them.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {

    public final ApplicationComponent applicationComponent;
    public final SingletonComponentImpl singletonComponent;
    public final ViewModelComponentImpl selfComponent = this;

    public ViewModelComponentImpl(
            ApplicationComponent applicationComponent, SingletonComponentImpl singletonComponent) {
        this.applicationComponent = applicationComponent;
        this.singletonComponent = singletonComponent;

    }

    @Override
    public final void initialize() {

    }

    @Override
    public final ef.c_2 c() {
        return new FragmentComponentBuilder(applicationComponent, singletonComponent, selfComponent);
    }

    @Override
    public final ff.a_2.c_2 a() {
        // A null application is rejected here, rather than surfacing later inside the factory.
        Application application = f9.a_2.h(applicationComponent.applicationContextModule.a);
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        String[] otherKeys = {"com.cyleto.ui.security.screens.login.LoginViewModel",
                "com.cyleto.ui.vod.movies.main.MainMoviesViewModel", "com.cyleto.ui.vod.series.main.MainSeriesViewModel",
                "com.cyleto.ui.viewmodels.main.MainViewModel",
                "com.cyleto.ui.viewmodels.vod.movies.detail.MovieDetailViewModel",
                "com.cyleto.ui.vod.movies.detail.MovieDetailViewModel",
                "com.cyleto.ui.viewmodels.vod.movies.search.MoviesSearchViewModel",
                "com.cyleto.ui.viewmodels.vod.series.detail.SeriesDetailViewModel",
                "com.cyleto.ui.vod.series.detail.SeriesDetailsViewModel",
                "com.cyleto.ui.viewmodels.vod.series.search.SeriesSearchViewModel",
                "com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel",
                "com.cyleto.zina.tv.preferences.screens.vod.VodPreferencesViewModel"};
        int ignored = y_2.h;
        // 6 keys set directly plus 12 copied from otherKeys give the 18 slots; changing either
        // list means changing the size, the copy count and the count passed to y_2.x together.
        Object[] allKeys = new Object[18];
        allKeys[0] = "com.cyleto.zina.tv.preferences.screens.account.AccountPreferenceViewModel";
        allKeys[1] = "com.cyleto.ui.viewmodels.vod.movies.all.AllMoviesViewModel";
        allKeys[2] = "com.cyleto.ui.viewmodels.vod.series.all.AllSeriesViewModel";
        allKeys[3] = "com.cyleto.ui.viewmodels.auth.AuthViewModel";
        allKeys[4] = "com.cyleto.zina.tv.preferences.screens.live.LivePreferencesViewModel";
        allKeys[5] = "com.cyleto.ui.live_v2.LiveViewModel";
        // Copies into slots 6 to 17, just after the six direct entries.
        System.arraycopy(otherKeys, 0, allKeys, 6, 12);
        y_2<String> keys = y_2.x(18, allKeys);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(applicationComponent, singletonComponent);
        return new ff.a_2.c_2(application, keys, factoryProvider);
    }

}
