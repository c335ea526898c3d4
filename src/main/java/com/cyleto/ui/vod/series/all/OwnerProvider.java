package com.cyleto.ui.vod.series.all;

import eg.a_2;

import fg.j;

import j1.x0_2;

/**
 * Casts the supplied value to the owner type; a non-owner fails with ClassCastException.
 */
public final class OwnerProvider extends j implements a_2 {
    public final a_2 provider;

    @Override
    public final Object d() {
        return ( x0_2 ) this.provider.d();
    }

    public OwnerProvider( a_2 provider ) {
        super( 0 );
        this.provider = provider;
    }
}
