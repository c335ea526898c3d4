/*
 * Zero-argument function supplying a fragment's argument bundle, used as the source when player
 * navigation arguments are parsed lazily.
 */
package com.cyleto.ui.vod.movies.player;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class Arguments extends Lambda implements Function0 {
    public final Fragment fragment;

    public Arguments(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = fragment.getArguments();
        // A missing bundle fails fast with an IllegalStateException naming the fragment, instead
        // of handing null to the argument parser.
        if (arguments != null) {
            return arguments;
        } else {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }
}
