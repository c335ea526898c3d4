package com.cyleto.ui.vod.series.all;

import d1.o_2;
import d1.v0_2;

import eg.a_2;

import fg.j;

import j1.x0_2;

import tf.c_2;

import z.d_2;

/**
 * Picks the view model factory: the owner's default factory first, then the fragment's own.
 */
public final class ViewModelFactoryProvider extends j implements a_2 {
    public final o_2 fragment;

    public final c_2 owner;

    @Override
    public final Object d() {
        j1.j defaultOwner;
        x0_2 ownerValue = v0_2.a( this.owner );
        j1.v0_2.b_2 factory = null;

        defaultOwner = ownerValue instanceof j1.j ?
                ( j1.j ) ownerValue : null;

        if ( defaultOwner != null ) {
            factory = defaultOwner.l( );
        }
        // Falls back to the fragment when the owner has no default factory or returns null.
        if( factory == null ) {
            factory = this.fragment.l( );
        }
        // The factory must be non-null here; a null from both sources fails this check.
        d_2.e( factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory" );
        return factory;
    }

    public ViewModelFactoryProvider( o_2 fragment, c_2 owner ) {
        super( 0 );
        this.fragment = fragment;
        this.owner = owner;
    }
}
