package app.usecase.movies;

import kotlin.jvm.internal.Intrinsics;
import a2.s_2;

import g.n_2;

import j1.a0_2;

import v.e_2;

/**
 * Value holder bundling the six movie use cases; equality and hashing cover all six fields.
 */
public final class MoviesUseCase {

  public final e_2 movieListUseCase;

  public final a0_2 packagedMovieListUseCase;

  public final n_2 addToFavoriteUseCase;

  public final n_2 favoriteMoviesPackageUseCase;

  public final s_2 cwMoviesFlowUseCase;

  public final e_2 deleteFromFavoriteUseCase;

  /**
   * Parameter order differs from field order: the favorite-package use case comes before
   * add-to-favorite, so positional callers must follow this signature.
   */
  public MoviesUseCase(e_2 movieListUseCase, a0_2 packagedMovieListUseCase, n_2 favoriteMoviesPackageUseCase, n_2 addToFavoriteUseCase, e_2 deleteFromFavoriteUseCase, s_2 cwMoviesFlowUseCase) {
    this.movieListUseCase = movieListUseCase;
    this.packagedMovieListUseCase = packagedMovieListUseCase;
    this.favoriteMoviesPackageUseCase = favoriteMoviesPackageUseCase;
    this.addToFavoriteUseCase = addToFavoriteUseCase;
    this.deleteFromFavoriteUseCase = deleteFromFavoriteUseCase;
    this.cwMoviesFlowUseCase = cwMoviesFlowUseCase;
  }

  /** The continue-watching movies, again on every change. */
  public final kotlinx.coroutines.flow.Flow<java.util.List<com.cyleto.domain.model.vod.movie.Movie>> cwListUseCase() {
    return ((movies.MoviesRepository) this.cwMoviesFlowUseCase.getRepository()).observeMovies();
  }

  /** Adding and removing a favourite, as the movie details' jobs call them. */
  public final app.vod.detail.FavoriteUseCase getFavorites() {
    return new app.vod.detail.FavoriteUseCase(() -> this.addToFavoriteUseCase.getRepository());
  }

  public final app.vod.detail.FavoriteUseCase getRemoveFavorite() {
    return new app.vod.detail.FavoriteUseCase(() -> this.deleteFromFavoriteUseCase.getRepository());
  }

  @Override
  public final String toString() {
    return "MoviesUseCase(getMovieListUseCase=" + this.movieListUseCase + ", getPackagedMovieListUseCase=" + this.packagedMovieListUseCase + ", getFavoriteMoviesPackageUseCase=" + this.favoriteMoviesPackageUseCase + ", addToFavoriteUseCase=" + this.addToFavoriteUseCase + ", deleteFromFavoriteUseCase=" + this.deleteFromFavoriteUseCase + ", getCwMoviesFlowUseCase=" + this.cwMoviesFlowUseCase + ")";
  }

  @Override
  public final int hashCode() {
    // Standard 31-multiplier hash over the fields in constructor order; any null field throws
    // here.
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
    // Equal only when every one of the six use cases compares equal pairwise.
    return Intrinsics.areEqual(this.movieListUseCase, moviesUseCase.movieListUseCase) && Intrinsics.areEqual(this.packagedMovieListUseCase, moviesUseCase.packagedMovieListUseCase) && Intrinsics.areEqual(this.favoriteMoviesPackageUseCase, moviesUseCase.favoriteMoviesPackageUseCase) && Intrinsics.areEqual(this.addToFavoriteUseCase, moviesUseCase.addToFavoriteUseCase) && Intrinsics.areEqual(this.deleteFromFavoriteUseCase, moviesUseCase.deleteFromFavoriteUseCase) && Intrinsics.areEqual(this.cwMoviesFlowUseCase, moviesUseCase.cwMoviesFlowUseCase);
  }
}
