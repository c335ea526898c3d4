package moviessearch;

import com.cyleto.ui.vod.movies.search.MoviesSearchFragment;

/**
 * Implemented by the fragment component; the movie search casts it to inject itself.
 */
public interface MoviesSearchInjector {
    /**
     * The movie search casts the component to this type, so the component must implement it.
     */
    void injectMoviesSearchFragment(MoviesSearchFragment moviesSearchFragment);
}
