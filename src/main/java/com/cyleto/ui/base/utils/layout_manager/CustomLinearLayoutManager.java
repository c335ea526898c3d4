/*
 * Handles child focus in a linear RecyclerView layout. When a focused view is given, its position
 * is read with T and, if the check on it passes, handed to parent.e0. The base three-argument
 * focus handler then decides the return value.
 */
package com.cyleto.ui.base.utils.layout_manager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * LinearLayoutManager that moves the list to the focused child's position when a child requests focus.
 */
public final class CustomLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(child, "child");

        // A null focused view yields no position, so the block below is skipped and only the base
        // handler runs.
        Integer focusPosition = focused != null ? T(focused) : null;

        if (focusPosition != null) {
            if (focusPosition < L() || focusPosition >= 0) {
                parent.e0(focusPosition);
            }
            focusPosition.intValue();
        }
        return onRequestChildFocus(parent, child, focused);
    }

    protected CustomLinearLayoutManager() {
        super(0);
    }
}
