/*
 * Holds a FrameLayout root, a ConstraintLayout and a RecyclerView given by the caller, and offers
 * the FrameLayout as the root view required by LayoutBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LayoutBinding;

public final class ListBinding implements LayoutBinding {
    public final FrameLayout root;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;

    public ListBinding(
            FrameLayout root,
            ConstraintLayout contentLayout,
            RecyclerView recyclerView
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * The root is the FrameLayout passed in, not the inner ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }

}
