/*
 * Groups six movie use-case dependencies into one value object and exposes three of them as
 * ready-to-use operations: the continue-watching flow and the add and remove favourite use cases.
 * Equality, hashing and the string form cover all six fields, so two instances built from equal
 * dependencies compare equal.
 */
package app.usecase.movies;

import kotlin.jvm.internal.Intrinsics;
import app.usecase.RepositoryHolder;

public final class MoviesUseCase {

  public final RepositoryHolder movieListUseCase;

  public final GetPackagedMovieListUseCase packagedMovieListUseCase;

  public final RepositoryHolder addToFavoriteUseCase;

  public final RepositoryHolder favoriteMoviesPackageUseCase;

  public final RepositoryHolder cwMoviesFlowUseCase;

  public final RepositoryHolder deleteFromFavoriteUseCase;

  /**
   * The third and fourth parameters are the favourites-package and add-favourite holders, the
   * reverse of the field declarations, so callers must pass them in this order.
   */
  public MoviesUseCase(RepositoryHolder movieListUseCase, GetPackagedMovieListUseCase packagedMovieListUseCase, RepositoryHolder favoriteMoviesPackageUseCase, RepositoryHolder addToFavoriteUseCase, RepositoryHolder deleteFromFavoriteUseCase, RepositoryHolder cwMoviesFlowUseCase) {
    this.movieListUseCase = movieListUseCase;
    this.packagedMovieListUseCase = packagedMovieListUseCase;
    this.favoriteMoviesPackageUseCase = favoriteMoviesPackageUseCase;
    this.addToFavoriteUseCase = addToFavoriteUseCase;
    this.deleteFromFavoriteUseCase = deleteFromFavoriteUseCase;
    this.cwMoviesFlowUseCase = cwMoviesFlowUseCase;
  }

  /** The continue-watching movies, again on every change. */
  public final kotlinx.coroutines.flow.Flow<java.util.List<com.cyleto.domain.model.vod.movie.Movie>> cwListUseCase() {
    // The cast requires the holder's repository to be a MoviesRepository; any other type throws
    // ClassCastException.
    return ((movies.MoviesRepository) this.cwMoviesFlowUseCase.getRepository()).observeMovies();
  }

  /** Adding and removing a favourite, as the movie details' jobs call them. */
  public final app.vod.detail.FavoriteUseCase getFavorites() {
    // Each call builds a new FavoriteUseCase. getRepository is not called here but each time the
    // lambda runs.
    return new app.vod.detail.FavoriteUseCase(() -> this.addToFavoriteUseCase.getRepository());
  }

  /**
   * Works like getFavorites but is backed by the delete holder, for removing a favourite.
   */
  public final app.vod.detail.FavoriteUseCase getRemoveFavorite() {
    return new app.vod.detail.FavoriteUseCase(() -> this.deleteFromFavoriteUseCase.getRepository());
  }

  @Override
  public final String toString() {
    // The labels use the get-prefixed names, not the field names.
    return "MoviesUseCase(getMovieListUseCase=" + this.movieListUseCase + ", getPackagedMovieListUseCase=" + this.packagedMovieListUseCase + ", getFavoriteMoviesPackageUseCase=" + this.favoriteMoviesPackageUseCase + ", addToFavoriteUseCase=" + this.addToFavoriteUseCase + ", deleteFromFavoriteUseCase=" + this.deleteFromFavoriteUseCase + ", getCwMoviesFlowUseCase=" + this.cwMoviesFlowUseCase + ")";
  }

  @Override
  public final int hashCode() {
    // A 31-multiplier chain in constructor order; with every field hash equal to 1, the result is
    // 29583456. Each field's hashCode is called directly, so a null field throws here.
    return ((((((((this.movieListUseCase.hashCode() * 31) + this.packagedMovieListUseCase.hashCode()) * 31) + this.favoriteMoviesPackageUseCase.hashCode()) * 31) + this.addToFavoriteUseCase.hashCode()) * 31) + this.deleteFromFavoriteUseCase.hashCode()) * 31 + this.cwMoviesFlowUseCase.hashCode();
  }

  @Override
  public final boolean equals(Object thatObject) {
    if (this == thatObject) {
      return true;
    }
    if (!(thatObject instanceof MoviesUseCase)) {
      return false;
    }
    MoviesUseCase moviesUseCase = (MoviesUseCase) thatObject;
    return Intrinsics.areEqual(this.movieListUseCase, moviesUseCase.movieListUseCase) && Intrinsics.areEqual(this.packagedMovieListUseCase, moviesUseCase.packagedMovieListUseCase) && Intrinsics.areEqual(this.favoriteMoviesPackageUseCase, moviesUseCase.favoriteMoviesPackageUseCase) && Intrinsics.areEqual(this.addToFavoriteUseCase, moviesUseCase.addToFavoriteUseCase) && Intrinsics.areEqual(this.deleteFromFavoriteUseCase, moviesUseCase.deleteFromFavoriteUseCase) && Intrinsics.areEqual(this.cwMoviesFlowUseCase, moviesUseCase.cwMoviesFlowUseCase);
  }
}
