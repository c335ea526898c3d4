/*
 * Chooses the factory for a lazily created view model. It resolves the shared owner and takes that
 * owner's default factory when the owner provides one. Otherwise it falls back to the fragment's
 * own default factory, then asserts that the result is non-null.
 */
package com.cyleto.ui.vod.series.all;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public final Lazy<?> owner;

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory defaultOwner;
        ViewModelStoreOwner ownerValue = ( ViewModelStoreOwner ) this.owner.getValue();
        ViewModelProvider.Factory factory = null;

        defaultOwner = ownerValue instanceof HasDefaultViewModelProviderFactory ?
                ( HasDefaultViewModelProviderFactory ) ownerValue : null;

        // An owner without a factory and an owner whose factory is null both end in the fragment
        // fallback. When the owner is the fragment itself, both paths give the fragment's factory.
        if ( defaultOwner != null ) {
            factory = defaultOwner.getDefaultViewModelProviderFactory( );
        }
        if( factory == null ) {
            factory = this.fragment.getDefaultViewModelProviderFactory( );
        }
        // Throws, with this label in the message, if both sources gave null.
        Intrinsics.checkNotNullExpressionValue( factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory" );
        return factory;
    }

    public ViewModelFactoryProvider( Fragment fragment, Lazy<?> owner ) {
        super( 0 );
        this.fragment = fragment;
        this.owner = owner;
    }
}
