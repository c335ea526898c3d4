package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of res/layout/subtitle_item.xml (a subtitle row); the int marks the layout it was made for. */
public final class TextItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView label;

    public TextItemBinding(FrameLayout root, TextView label, int layout) {
        this.root = root;
        this.label = label;
    }

    /**
     * Returns the FrameLayout type, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
