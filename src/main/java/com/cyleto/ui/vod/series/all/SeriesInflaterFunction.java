/*
 * Adapts the static FragmentAllVodBinding.inflate method to a three-argument function. A base
 * fragment can then inflate its binding from an inflater, an optional parent and an attach flag.
 */
package com.cyleto.ui.vod.series.all;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.cyleto.ui.vod.databinding.FragmentAllVodBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesInflaterFunction extends FunctionReferenceImpl implements Function3 {
    public static final SeriesInflaterFunction INSTANCE = new SeriesInflaterFunction();

    /**
     * Arity 3, the owner class, the name and the JVM signature describe the referenced inflate
     * method for this function reference.
     */
    public SeriesInflaterFunction() {
        super( 3, FragmentAllVodBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/cyleto/ui/vod/databinding/FragmentAllVodBinding;", 0 );
    }

    @Override
    public final Object invoke(
            Object layoutInflater,
            Object viewGroup,
            Object attachToParent
    ) {
        // The parent may be null. The inflater is null-checked and the attach flag is unboxed, so
        // a null inflater or a null flag throws.
        LayoutInflater inflater = ( LayoutInflater ) layoutInflater;
        ViewGroup group = ( ViewGroup ) viewGroup;
        boolean attach = ( Boolean ) attachToParent;
        Intrinsics.checkNotNullParameter( inflater, "p0" );
        return FragmentAllVodBinding.inflate( inflater, group, attach );
    }
}
