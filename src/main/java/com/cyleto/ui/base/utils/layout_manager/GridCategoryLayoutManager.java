/*
 * Remembers the last focused position in a grid RecyclerView and passes a new position to
 * parent.e0 only when focus moves by exactly H positions in either direction. It then defers to
 * the base three-argument focus handler.
 */
package com.cyleto.ui.base.utils.layout_manager;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Custom GridLayoutManager used for managing category layout.
 */

public final class GridCategoryLayoutManager extends GridLayoutManager {
    /**
     * Position seen on the previous focus change; starts at 0 and is overwritten on every non-null
     * focus, whether or not e0 was called.
     */
    public int lastPosition;

    @Override
    public final boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(child, "child");
        Integer focusPosition = focused != null ? T(focused) : null;

        if (focusPosition != null) {
            int position = focusPosition;
            int last = lastPosition;

            // Example: with H at 4 and last at 2, focusing 6 gives 6 - 2 = 4 and triggers the
            // call, while focusing 3 gives 1 and does not.
            if (position - last == H || last - position == H) {
                parent.e0(focusPosition);
            }
            lastPosition = focusPosition;
        }
        return onRequestChildFocus(parent, child, focused);
    }

    protected GridCategoryLayoutManager() {
        super(null);
    }
}
