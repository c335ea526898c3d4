/*
 * Holds a LinearLayout and two ExtendedFloatingActionButtons given by the caller, and offers the
 * layout as the root view required by LayoutBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.LayoutBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabMenuBinding implements LayoutBinding {

    public final LinearLayout root;
    public final ExtendedFloatingActionButton primaryButton;
    public final ExtendedFloatingActionButton secondaryButton;

    public FabMenuBinding(
            LinearLayout root,
            ExtendedFloatingActionButton primaryButton,
            ExtendedFloatingActionButton secondaryButton
    ) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Returns the same layout given to the constructor, not a copy or a new lookup.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
