/*
 * Zero-argument callback for the VOD preferences screen; invoking it requests focus on focusTarget
 * in the fragment's binding, obtained through requireBinding, and returns Unit.
 */
package com.cyleto.zina.tv.preferences.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class VodPreferencesFocusAction extends Lambda implements Function0 {
    public final PreferencesFragment fragment;

    public VodPreferencesFocusAction(PreferencesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        PreferencesFragment.requireBinding(this.fragment).focusTarget.requestFocus();
        return Unit.INSTANCE;
    }
}
