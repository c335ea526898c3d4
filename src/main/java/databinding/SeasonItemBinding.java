package databinding;

import android.view.View;
import android.widget.TextView;

/** View binding shared by row layouts with one text (layout/item_type.xml: type_text). */
public final class SeasonItemBinding {
    /**
     * This class does not implement ViewBinding, so callers read root directly rather than through
     * getRoot().
     */
    public final View root;
    public final TextView label;

    public SeasonItemBinding(View root, TextView label, int layout) {
        this.root = root;
        this.label = label;
    }
}
