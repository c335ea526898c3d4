/*
 * Zero-argument function that, when invoked, returns the default view-model creation extras of the
 * activity hosting the fragment; requireActivity throws if the fragment is detached.
 */
package com.cyleto.ui.vod.movies.player;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtras extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityCreationExtras(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
