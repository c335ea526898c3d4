/*
 * Invokes the wrapped function and casts its result to ViewModelStoreOwner, so a lazy built on it
 * yields an owner. A result of any other type raises ClassCastException on first use.
 */
package com.cyleto.ui.vod.series.all;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0<?> provider;

    @Override
    public final Object invoke() {
        return ( ViewModelStoreOwner ) this.provider.invoke();
    }

    public OwnerProvider( Function0<?> provider ) {
        super( 0 );
        this.provider = provider;
    }
}
