package com.cyleto.ui.vod.series.all;

import d1.o_2;

import eg.a_2;

import fg.j;

/**
 * Returns the fragment itself, so the owner can be looked up lazily.
 */
public final class FragmentProvider extends j implements a_2 {
    public final o_2 fragment;

    public FragmentProvider( o_2 fragment ) {
        super( 0 );
        this.fragment = fragment;
    }

    @Override public final Object d() {
        return this.fragment;
    }
}
