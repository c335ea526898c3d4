package moviedetail;

import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment;

/**
 * Implemented by the fragment component; the movie details cast it to inject themselves.
 */
public interface MovieDetailInjector {
    void injectMovieDetailsFragment(MovieDetailsFragment movieDetailsFragment);
}
