/*
 * Zero-argument callback that, when invoked, fetches the given PreferencesFragment's binding
 * through requireBinding, requests focus on its focusTarget view, and returns Unit.
 */
package com.cyleto.zina.tv.preferences.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PreferencesFocusAction extends Lambda implements Function0 {
    public final PreferencesFragment fragment;

    public PreferencesFocusAction(PreferencesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        PreferencesFragment.requireBinding(this.fragment).focusTarget.requestFocus();
        return Unit.INSTANCE;
    }
}
