/*
 * Wires the app's shared objects by number. The constructor hands ProviderHelper.providerOf the
 * ids 0 to 9, and those ids match the cases of SwitchingProvider.get, which builds each object
 * from the application context and from other provider fields: the network service (3) feeds ids
 * 4, 6, 8 and 9, and the ObjectBox store (5) feeds 6 and 8. inject gives App a worker factory
 * built from both use-case sets and the settings store. moviesUseCase and seriesUseCase make a
 * fresh set of use cases on every call, for that factory and for ViewModelFactoryProvider's view
 * models.
 */
package di;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyleto.zmtv.App;

import java.util.Collections;
import java.util.Set;

import app.usecase.RepositoryHolder;
import app.series.SeriesUseCase;
import app.usecase.movies.GetPackagedMovieListUseCase;
import app.usecase.movies.MoviesUseCase;
import app.config.AppConfig;
import app.keyboard.remote.KeyboardRemoteSource;
import app.live.LiveRepositoryImpl;
import app.remote.RemoteApi;
import app.response.ResponseRepositoryImpl;
import app.security.keystore.AliasPreferenceStore;
import app.security.keystore.EncryptedPreferenceStore;
import com.cyleto.data.remote.network.okhttp.OkHttpClientProvider;
import com.cyleto.data.db.objectbox.model.live.DBChannelDTO;
import com.cyleto.data.db.objectbox.model.live.DBChannelOrderDTO;
import com.cyleto.data.db.objectbox.model.live.MyObjectBox;
import com.cyleto.data.remote.network.retrofit.PlayerService;
import com.cyleto.data.remote.network.retrofit.ResponseService;
import com.cyleto.data.db.objectbox.model.vod.CwSubtitleDto;
import com.cyleto.data.db.objectbox.model.vod.movie.CwMovieDto;
import io.objectbox.BoxStore;
import datastore.DataStore;
import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlinx.coroutines.Dispatchers;
import workers.InjectedWorkerFactory;

/**
 * The application-wide component: holds the application context and the providers of app-wide
 * objects, and builds the retained-activity component.
 */
public final class ApplicationComponent extends SingletonComponentBase {

    /**
     * The context every SwitchingProvider case builds from; BaseApplication passes the application
     * itself here.
     */
    public final Context applicationContext;
    public final Provider<DataStore> provideDataStoreManagerProvider;
    /**
     * Ids 1 and 2 are both AliasPreferenceStore objects, told apart only by the name passed
     * ("key_login" or "auth_key"); MainViewModel receives both.
     */
    public final Provider<EncryptedPreferenceStore> keyLoginPrefsProvider;
    public final Provider<EncryptedPreferenceStore> authKeyStoreProvider;
    public final Provider<ResponseService> responseServiceProvider;
    /**
     * Id 4 is typed as RemoteApi but built as a ResponseRepositoryImpl over the id-3 service.
     */
    public final Provider<RemoteApi> responseRepositoryProvider;
    /** The app's ObjectBox store; opened on first use only (App start does not open it). */
    public final Provider<BoxStore> boxStoreProvider;
    /**
     * Id 6 is typed as KeyboardRemoteSource yet built as LiveRepositoryImpl, which the live view
     * models take.
     */
    public final Provider<KeyboardRemoteSource> liveRepositoryProvider;
    public final Provider<RequestManager> provideGlideProvider;
    public final Provider<movies.MoviesRepository> moviesRepositoryProvider;
    public final Provider<app.series2.SeriesRepository> seriesRepositoryProvider;

    @SuppressWarnings("unchecked")
    public ApplicationComponent(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.provideDataStoreManagerProvider = ProviderHelper.providerOf(this, 0);
        this.keyLoginPrefsProvider = ProviderHelper.providerOf(this, 1);
        this.authKeyStoreProvider = ProviderHelper.providerOf(this, 2);
        this.responseServiceProvider = ProviderHelper.providerOf(this, 3);
        this.responseRepositoryProvider = ProviderHelper.providerOf(this, 4);
        this.boxStoreProvider = ProviderHelper.providerOf(this, 5);
        this.liveRepositoryProvider = ProviderHelper.providerOf(this, 6);
        this.provideGlideProvider = ProviderHelper.providerOf(this, 7);
        this.moviesRepositoryProvider = ProviderHelper.providerOf(this, 8);
        this.seriesRepositoryProvider = ProviderHelper.providerOf(this, 9);
    }

    /**
     * Building the worker factory calls both use-case methods, so the series repository (id 9) and
     * the settings store (id 0) are requested here, while the movie repository waits behind
     * moviesUseCase's lambda. Dispatchers::getIO is passed as a function, so the IO dispatcher is
     * read only when the factory calls it.
     */
    @Override
    public void inject(App application) {
        application.workerFactory = new InjectedWorkerFactory(moviesUseCase(), seriesUseCase(),
                provideDataStoreManagerProvider.get(), Dispatchers::getIO);
    }

    /** The movie use cases; their repository is made on first use (its store opens then). */
    MoviesUseCase moviesUseCase() {
        // All six objects share this lambda, so none of them asks for the movie repository, or
        // through it the ObjectBox store, until one first calls it.
        Provider<movies.MoviesRepository> r = () -> moviesRepositoryProvider.get();
        return new MoviesUseCase(new RepositoryHolder(r, 0), new GetPackagedMovieListUseCase(r, 0), new RepositoryHolder(r, 0),
                new RepositoryHolder(r, 1), new RepositoryHolder(r, 1), new RepositoryHolder(r, 0));
    }

    /** The series use cases, over the series repository. */
    SeriesUseCase seriesUseCase() {
        // Unlike moviesUseCase, the series repository is fetched at once and passed as an object,
        // so every call asks id 9 immediately; id 9 needs the network provider but not the
        // ObjectBox store.
        app.series2.SeriesRepository r = seriesRepositoryProvider.get();
        return new SeriesUseCase(new RepositoryHolder(r, 0), new RepositoryHolder(r, 0), new RepositoryHolder(r, 0),
                new RepositoryHolder(r, 0), new RepositoryHolder(r, 1), new RepositoryHolder(r, 1), new RepositoryHolder(r, 1));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(this);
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

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            Context context = applicationComponent.applicationContext;
            switch (id) {
                case 0:
                    return (T) new DataStore(context);
                case 1:
                    return (T) new AliasPreferenceStore(context, "key_login");
                case 2:
                    return (T) new AliasPreferenceStore(context, "auth_key");
                case 3:
                    // Id 3: a Retrofit service on AppConfig.apiBaseUrl that decodes bodies with
                    // Gson; Retrofit's builder throws IllegalArgumentException if that URL's path
                    // does not end in "/".
                    return (T) new Retrofit.Builder()
                            .baseUrl(AppConfig.apiBaseUrl)
                            .client(OkHttpClientProvider.INSTANCE.getOkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(ResponseService.class);
                case 4:
                    return (T) new ResponseRepositoryImpl(applicationComponent.responseServiceProvider.get());
                case 5:
                    return (T) MyObjectBox.builder().androidContext(context).build();
                case 6: {
                    BoxStore store = applicationComponent.boxStoreProvider.get();
                    // PlayerService gets its own Retrofit on the same base URL, with the client
                    // from getOkHttpClientWithoutRedirection and no Gson converter, so its methods
                    // can use only Retrofit's built-in body types such as ResponseBody.
                    PlayerService playerService = new Retrofit.Builder()
                            .baseUrl(AppConfig.apiBaseUrl)
                            .client(OkHttpClientProvider.INSTANCE.getOkHttpClientWithoutRedirection())
                            .build()
                            .create(PlayerService.class);
                    return (T) new LiveRepositoryImpl(applicationComponent.responseServiceProvider.get(), playerService,
                            store.boxFor(DBChannelDTO.class), store.boxFor(DBChannelOrderDTO.class));
                }
                case 7:
                    return (T) Glide.with(context);
                case 8: {
                    BoxStore store = applicationComponent.boxStoreProvider.get();
                    // Id 8 is what moviesUseCase's lambda reaches; asking for it also asks id 5
                    // for the store, whose boxes hold movies and subtitles.
                    return (T) new movies.MoviesRepositoryImpl(applicationComponent.responseServiceProvider.get(),
                            store.boxFor(CwMovieDto.class), store.boxFor(CwSubtitleDto.class));
                }
                case 9:
                    // Id 9 receives the id-3 provider itself rather than its value.
                    return (T) new app.series2.SeriesRepositoryImpl(applicationComponent.responseServiceProvider);
                default:
                    // An id outside 0 to 9 fails only when get is called, not when the provider is
                    // made.
                    throw new AssertionError(id);
            }
        }
    }
}
