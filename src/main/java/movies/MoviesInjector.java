package movies;

import com.cyleto.ui.vod.movies.main.MainMoviesFragment;

/**
 * Implemented by the fragment component; the movie home casts it to inject itself.
 */
public interface MoviesInjector {
    /**
     * The movie home casts the component to this type, so the component must implement it.
     */
    void injectMainMoviesFragment(MainMoviesFragment mainMoviesFragment);
}
