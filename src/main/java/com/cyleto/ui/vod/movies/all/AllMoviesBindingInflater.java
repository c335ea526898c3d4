/*
 * Adapts FragmentAllVodBinding.inflate to a three-argument Kotlin function, so callers that need a
 * Function3 of inflater, parent and attach flag can share the single INSTANCE.
 */
package com.cyleto.ui.vod.movies.all;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyleto.ui.vod.databinding.FragmentAllVodBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AllMoviesBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final AllMoviesBindingInflater INSTANCE = new AllMoviesBindingInflater();

    public AllMoviesBindingInflater() {
        // Describes the referenced function: arity 3, owner class, name and JVM signature, with
        // the attach flag as a primitive boolean.
        super(3, FragmentAllVodBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/cyleto/ui/vod/databinding/FragmentAllVodBinding;", 0);
    }

    @Override
    public final Object invoke(final Object inflater, final Object parent, final Object attachToParent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Arguments are cast from Object; a wrong type throws ClassCastException, and a null
        // attach flag fails when it is unboxed.
        return FragmentAllVodBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}
