/*
 * Holds a KeyboardRemoteSource passed to its constructor, which rejects null, and exposes it as a
 * public field; there is no other state or behaviour.
 */
package com.cyleto.zina.tv.preferences.screens.live;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import app.keyboard.remote.KeyboardRemoteSource;

public final class LivePreferencesViewModel extends ViewModel {
    public final KeyboardRemoteSource liveRepository;

    public LivePreferencesViewModel(KeyboardRemoteSource liveRepository) {
        Intrinsics.checkNotNullParameter(liveRepository, "liveRepository");
        this.liveRepository = liveRepository;
    }
}
