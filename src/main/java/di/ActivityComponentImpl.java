/*
 * Activity-level component. It hands out fragment component builders that carry the application
 * component, the retained component and this activity component. It also builds Hilt's internal
 * view-model factory from the Application, a set of 18 view-model class names and a
 * ViewModelFactoryProvider over the two parent components. initialize does no setup work.
 */
package di;

import android.app.Application;

import java.util.Objects;

import com.google.common.collect.ImmutableSet;

public final class ActivityComponentImpl extends ActivityComponentBase {

    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * The same object as this, passed down so that fragment builders point back to this activity
     * component.
     */
    public final ActivityComponentImpl selfComponent = this;

    public ActivityComponentImpl(
            ApplicationComponent applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;

    }

    @Override
    public final void initialize() {

    }

    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder wired to this activity's parent components.
        return new FragmentComponentBuilder(applicationComponent, activityRetainedComponent, selfComponent);
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Unwraps the application context to its Application. requireNonNull then throws
        // NullPointerException with the given message if none is found.
        Application application = dagger.hilt.android.internal.Contexts.getApplication(applicationComponent.applicationContext);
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
        // 6 keys set directly plus 12 copied from otherKeys give the 18 slots; changing either
        // list means changing the size and the copy count together.
        Object[] allKeys = new Object[18];
        allKeys[0] = "com.cyleto.zina.tv.preferences.screens.account.AccountPreferenceViewModel";
        allKeys[1] = "com.cyleto.ui.viewmodels.vod.movies.all.AllMoviesViewModel";
        allKeys[2] = "com.cyleto.ui.viewmodels.vod.series.all.AllSeriesViewModel";
        allKeys[3] = "com.cyleto.ui.viewmodels.auth.AuthViewModel";
        allKeys[4] = "com.cyleto.zina.tv.preferences.screens.live.LivePreferencesViewModel";
        allKeys[5] = "com.cyleto.ui.live_v2.LiveViewModel";
        System.arraycopy(otherKeys, 0, allKeys, 6, 12);
        // copyOf keeps insertion order and drops repeats. The 18 names here all differ, so the set
        // has 18 members. The double cast only retypes the Object elements as String.
        @SuppressWarnings("unchecked") ImmutableSet<String> keys = (ImmutableSet<String>) (ImmutableSet<?>) ImmutableSet.copyOf(allKeys);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(applicationComponent, activityRetainedComponent);
        // Every call builds a new factory-factory, key set and provider. FragmentComponentImpl
        // delegates here, so fragments get the same names as their activity.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys, factoryProvider);
    }

}
