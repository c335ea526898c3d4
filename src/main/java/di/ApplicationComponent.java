package di;

import android.content.Context;

import com.cyleto.zmtv.App;

import java.util.Collections;
import java.util.Set;

import app.series.SeriesHolder;
import app.series.SeriesUseCase;
import app.usecase.movies.MoviesUseCase;
import datastore.DataStore;
import kotlinx.coroutines.Dispatchers;
import workers.InjectedWorkerFactory;

/**
 * The application-wide component: holds the application context and the providers of app-wide
 * objects, and builds the retained-activity component.
 */
public final class ApplicationComponent extends FragmentComponentBase {

    public final Context applicationContext;

    public ApplicationComponent(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public void inject(App application) {
        application.workerFactory = new InjectedWorkerFactory(moviesUseCase(), seriesUseCase(),
                new DataStore(applicationContext), Dispatchers::getIO);
    }

    /** The movie use cases; their repository enters the build with the movie screens. */
    MoviesUseCase moviesUseCase() {
        return new MoviesUseCase(new v.e_2(null, 0), new j1.a0_2(null, 0), new g.n_2(null, 0),
                new g.n_2(null, 1), new v.e_2(null, 1), new a2.s_2(null, 0));
    }

    /** The series use cases; their repository enters the build with the series screens. */
    SeriesUseCase seriesUseCase() {
        return new SeriesUseCase(new j1.a0_2(null, 0), new SeriesHolder(null, 0), new v.e_2(null, 0),
                new g.n_2(null, 0), new g.n_2(null, 1), new v.e_2(null, 1), new SeriesHolder(null, 1));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ServiceComponentBuilder(this);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /** Yields the object that its id names. */
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final ApplicationComponent applicationComponent;
        private final int id;

        public SwitchingProvider(ApplicationComponent applicationComponent, int id) {
            this.applicationComponent = applicationComponent;
            this.id = id;
        }

        @Override
        public T get() {
            throw new AssertionError(id);
        }
    }
}
