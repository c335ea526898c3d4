package com.cyleto.zina.tv.preferences.screens.live;

import intrinsics.Intrinsics;

import lifecycle.ViewModel;

import live.LiveRepository;

/**
 * Holds the live repository for the live preferences screen; no state or actions are defined here.
 */
public final class LivePreferencesViewModel extends ViewModel {
    public final LiveRepository liveRepository;

    public LivePreferencesViewModel(LiveRepository liveRepository) {
        Intrinsics.checkNotNullParameter(liveRepository, "liveRepository");
        this.liveRepository = liveRepository;
    }
}
