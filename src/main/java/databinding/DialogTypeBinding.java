package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding for layout/dialog_type.xml. */
public final class DialogTypeBinding {
    /**
     * This does not implement ViewBinding; the root is reached only through this field.
     */
    public final LinearLayout root;
    public final RecyclerView typeList;

    public DialogTypeBinding(LinearLayout root, RecyclerView typeList) {
        this.root = root;
        this.typeList = typeList;
    }
}
