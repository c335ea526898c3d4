/*
 * Holds the state of a series detail screen as six pairs of fields. Each pair stores one source
 * object directly as an m0_2 and, through of.a_2.b, as a b0_2. The dispatchers and repository are
 * stored as public fields, and both constructor arguments must be non-null.
 */
package com.cyleto.ui.viewmodels.vod.series.detail;

import f0.b_2;

import androidx.lifecycle.ViewModel;

import app.series2.SeriesRepository;

import app.seriesdetail.SeasonState;

import app.ui.state.UiState;

import provider.Provider;

import rg.b0_2;
import rg.m0_2;
import rg.z_2;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesDetailViewModel extends ViewModel {
    public final Provider dispatchers;
    public final SeriesRepository seriesRepo;
    public final m0_2 seriesState;
    public final b0_2 seriesFlow;
    public final m0_2 episodesState;
    public final b0_2 episodesFlow;
    public final m0_2 seasonState;
    public final b0_2 seasonFlow;
    public final m0_2 castState;
    public final b0_2 castFlow;
    public final m0_2 trailerState;
    public final b0_2 trailerFlow;
    public final m0_2 uiState;
    public final b0_2 uiFlow;

    public SeriesDetailViewModel(Provider dispatchers, SeriesRepository seriesRepo) {
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(seriesRepo, "seriesRepo");
        this.dispatchers = dispatchers;
        this.seriesRepo = seriesRepo;
        // The same EmptyList instance seeds both the series and episodes sources, so both start as
        // an empty list.
        EmptyList emptyList = EmptyList.INSTANCE;
        z_2 seriesSource = b_2.a(emptyList);
        this.seriesState = (m0_2) seriesSource;
        this.seriesFlow = (b0_2) of.a_2.b(seriesSource);
        z_2 episodesSource = b_2.a(emptyList);
        this.episodesState = (m0_2) episodesSource;
        this.episodesFlow = (b0_2) of.a_2.b(episodesSource);
        z_2 seasonSource = b_2.a(new SeasonState(0, 0, null, 7, null));
        this.seasonState = (m0_2) seasonSource;
        this.seasonFlow = (b0_2) of.a_2.b(seasonSource);
        // Cast and trailer both start as null, so readers must handle null until a value is set.
        z_2 castSource = b_2.a(null);
        this.castState = (m0_2) castSource;
        this.castFlow = (b0_2) of.a_2.b(castSource);
        z_2 trailerSource = b_2.a(null);
        this.trailerState = (m0_2) trailerSource;
        this.trailerFlow = (b0_2) of.a_2.b(trailerSource);
        // The screen-level state starts in UiState.LoadingState rather than in an idle state.
        z_2 uiSource = b_2.a(UiState.LoadingState.instance);
        this.uiState = (m0_2) uiSource;
        this.uiFlow = (b0_2) of.a_2.b(uiSource);
    }
}
