package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for layout/keyboard_item.xml, a key of the search keyboard. */
public final class KeyboardItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout focusHolder;
    public final TextView keyboardItem;

    /**
     * The views are passed in, not found by id, so the caller decides which views fill focusHolder
     * and keyboardItem; getRoot() returns rootView unchanged.
     */
    public KeyboardItemBinding(ConstraintLayout rootView, FrameLayout focusHolder, TextView keyboardItem) {
        this.rootView = rootView;
        this.focusHolder = focusHolder;
        this.keyboardItem = keyboardItem;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
