/*
 * Returns the view-model store of the lazily resolved owner at the moment it is invoked and
 * asserts that the store is non-null, so the view model lives in that owner's store.
 */
package com.cyleto.ui.vod.series.all;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy<?> owner;

    @Override
    public final Object invoke() {
        // The lazy is resolved here rather than in the constructor, so the owner is not touched
        // until the view model is first requested.
        ViewModelStore viewModelStore = ( ( ViewModelStoreOwner ) this.owner.getValue() ).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue( viewModelStore, "owner.viewModelStore" );
        return viewModelStore;
    }

    public ViewModelStoreProvider( Lazy<?> owner ) {
        super( 0 );
        this.owner = owner;
    }
}
