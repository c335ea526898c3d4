/*
 * Supplies a fragment's arguments bundle on demand, as the bundle source for a lazy
 * navigation-args holder. It reads the arguments at call time rather than at construction, and
 * throws IllegalStateException when they are null.
 */
package com.cyleto.ui.vod.series.all;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if ( arguments != null ) {
            return arguments;
        } else {
            throw new IllegalStateException( "Fragment " + this.fragment + " has null arguments" );
        }
    }

    public ArgumentsProvider( Fragment fragment ) {
        super( 0 );
        this.fragment = fragment;
    }
}
