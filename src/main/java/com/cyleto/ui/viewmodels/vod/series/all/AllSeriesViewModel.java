/*
 * View model for the all-series screen; it passes its use case and dispatchers to
 * SharedSeriesViewModel and adds no behaviour.
 */
package com.cyleto.ui.viewmodels.vod.series.all;

import app.series.SeriesUseCase;

import app.vod.series.SharedSeriesViewModel;

import provider.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AllSeriesViewModel extends SharedSeriesViewModel {
    public AllSeriesViewModel(SeriesUseCase useCase, Provider dispatchers) {
        super(useCase, dispatchers);
    }
}
