package com.cyleto.ui.vod.series.all;

import android.os.Bundle;

import d1.o_2;

import eg.a_2;

import fg.j;

/**
 * Supplies the fragment's arguments bundle to the lazy navigation-args holder.
 */
public final class ArgumentsProvider extends j implements a_2 {
    public final o_2 fragment;

    @Override
    public final Object d() {
        Bundle arguments = this.fragment.k;
        // A fragment opened without arguments fails here with its own name in the message, not
        // later with a null URL.
        if ( arguments != null ) {
            return arguments;
        } else {
            throw new IllegalStateException( "Fragment " + this.fragment + " has null arguments" );
        }
    }

    public ArgumentsProvider( o_2 fragment ) {
        super( 0 );
        this.fragment = fragment;
    }
}
