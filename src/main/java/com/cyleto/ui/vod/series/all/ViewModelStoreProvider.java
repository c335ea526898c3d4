package com.cyleto.ui.vod.series.all;

import d1.v0_2;

import eg.a_2;

import fg.j;

import j1.w0_2;

import tf.c_2;

import z.d_2;

/**
 * Gives the view model store of the shared lazy owner, resolving that owner on first call.
 */
public final class ViewModelStoreProvider extends j implements a_2 {
    public final c_2 owner;

    @Override
    public final Object d() {
        w0_2 viewModelStore = v0_2.a( this.owner ).t();
        d_2.e( viewModelStore, "owner.viewModelStore" );
        return viewModelStore;
    }

    public ViewModelStoreProvider( c_2 owner ) {
        super( 0 );
        this.owner = owner;
    }
}
