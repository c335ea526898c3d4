/*
 * Produces the creation extras for a lazily created view model from a lazily resolved owner. If
 * the owner offers default view-model creation extras, those are used. If the owner offers none,
 * or they are null, the empty extras singleton is returned, so the result is never null.
 */
package com.cyleto.ui.vod.series.all;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy<?> owner;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner ownerValue = ( ViewModelStoreOwner ) this.owner.getValue();
        HasDefaultViewModelProviderFactory defaultOwner = ownerValue instanceof HasDefaultViewModelProviderFactory ?
                ( HasDefaultViewModelProviderFactory ) ownerValue : null;

        CreationExtras extras = defaultOwner != null ?
                defaultOwner.getDefaultViewModelCreationExtras() : null;

        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

    public CreationExtrasProvider( Lazy<?> owner ) {
        super( 0 );
        this.owner = owner;
    }
}
