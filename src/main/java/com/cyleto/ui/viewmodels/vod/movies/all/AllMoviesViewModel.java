/*
 * View model for the all-movies screen; it passes its use case and dispatchers to
 * SharedMoviesViewModel and adds no behaviour.
 */
package com.cyleto.ui.viewmodels.vod.movies.all;

import app.usecase.movies.MoviesUseCase;

import app.vod.movies.SharedMoviesViewModel;

import provider.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AllMoviesViewModel extends SharedMoviesViewModel {
    public AllMoviesViewModel(MoviesUseCase useCase, Provider dispatchers) {
        super(useCase, dispatchers);
    }
}
