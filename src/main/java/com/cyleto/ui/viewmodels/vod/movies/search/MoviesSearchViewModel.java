/*
 * View model for movie search; it passes its use case and dispatchers to SharedMoviesViewModel and
 * adds no behaviour.
 */
package com.cyleto.ui.viewmodels.vod.movies.search;

import app.usecase.movies.MoviesUseCase;

import app.vod.movies.SharedMoviesViewModel;

import provider.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class MoviesSearchViewModel extends SharedMoviesViewModel {
    public MoviesSearchViewModel(MoviesUseCase useCase, Provider dispatchers) {
        super(useCase, dispatchers);
    }
}
