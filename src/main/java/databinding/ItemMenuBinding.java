package databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for layout/item_menu.xml. */
public final class ItemMenuBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton menuButton;
    public final TextView menuItemText;

    /**
     * The views are passed in rather than looked up, so the caller must supply the children of
     * rootView; nothing checks them here.
     */
    public ItemMenuBinding(ConstraintLayout rootView, ImageButton menuButton, TextView menuItemText) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.menuItemText = menuItemText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
