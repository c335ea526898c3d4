package app.ui.movies;

/**
 * Implemented by the fragment component; the all-movies screen casts it to inject itself (it has
 * no injected fields).
 */
public interface AllMoviesFragmentInjector {
    /**
     * There is no parameter because the fragment has nothing to receive.
     */
    void injectAllMoviesFragment();
}
