/*
 * View model for series search; it passes its use case and dispatchers to SharedSeriesViewModel
 * and adds no behaviour.
 */
package com.cyleto.ui.viewmodels.vod.series.search;

import app.series.SeriesUseCase;

import app.vod.series.SharedSeriesViewModel;

import provider.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesSearchViewModel extends SharedSeriesViewModel {
    public SeriesSearchViewModel(SeriesUseCase useCase, Provider dispatchers) {
        super(useCase, dispatchers);
    }
}
