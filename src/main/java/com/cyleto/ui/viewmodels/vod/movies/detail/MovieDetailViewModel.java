/*
 * Holds the state of a movie detail screen in two pairs of fields, each pair built from one source
 * object: a movie pair seeded with a MoviesDetailsState, and a second pair seeded with null. The
 * dispatchers and repository are stored as public fields, and all three arguments must be
 * non-null.
 */
package com.cyleto.ui.viewmodels.vod.movies.detail;

import f0.b_2;

import androidx.lifecycle.ViewModel;

import app.moviedetails.MoviesDetailsState;

import app.movies.MovieRepository;

import app.usecase.movies.MoviesUseCase;

import provider.Provider;

import rg.b0_2;
import rg.m0_2;
import rg.z_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * MovieDetailViewModel holds the movie detail state.
 */

public final class MovieDetailViewModel extends ViewModel {
    public final Provider dispatchers;
    public final MovieRepository movieRepository;
    public final m0_2 movieState;
    public final b0_2 movieFlow;
    /**
     * mediaState and castFlow come from the same source object, which is created holding null, so
     * consumers see null until a value is set.
     */
    public final m0_2 mediaState;
    public final b0_2 castFlow;

    public MovieDetailViewModel(MoviesUseCase useCase, Provider dispatchers, MovieRepository movieRepository) {
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(movieRepository, "movieRepository");
        this.dispatchers = dispatchers;
        this.movieRepository = movieRepository;
        z_2 movieSource = b_2.a(new MoviesDetailsState(null, null, 3, null));
        this.movieState = (m0_2) movieSource;
        this.movieFlow = (b0_2) of.a_2.b(movieSource);
        z_2 mediaSource = b_2.a(null);
        this.mediaState = (m0_2) mediaSource;
        this.castFlow = (b0_2) of.a_2.b(mediaSource);
    }
}
