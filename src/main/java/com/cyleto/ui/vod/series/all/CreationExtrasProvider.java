package com.cyleto.ui.vod.series.all;

import d1.v0_2;

import eg.a_2;

import fg.j;

import j1.x0_2;

import tf.c_2;

/**
 * Uses the owner's default creation extras when it provides them, otherwise the empty default
 * extras.
 */
public final class CreationExtrasProvider extends j implements a_2 {
    public final c_2 owner;

    @Override
    public final Object d() {
        x0_2 ownerValue = v0_2.a( this.owner );
        j1.j defaultOwner = ownerValue instanceof j1.j ?
                ( j1.j ) ownerValue : null;

        k1.a_2 extras = defaultOwner != null ?
                defaultOwner.m() : null;

        // A null from the owner is also replaced by the empty default, so this never returns null.
        return extras == null ? k1.a_2.a_3.b : extras;
    }

    public CreationExtrasProvider( c_2 owner ) {
        super( 0 );
        this.owner = owner;
    }
}
