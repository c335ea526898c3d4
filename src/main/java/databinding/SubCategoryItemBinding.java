package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of res/layout/sub_category_item.xml (a subcategory row). */
public final class SubCategoryItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView subCategoryFlag;
    public final TextView subCategoryName;

    /**
     * The public root field and getRoot() return the same ConstraintLayout.
     */
    public SubCategoryItemBinding(ConstraintLayout root, ImageView subCategoryFlag, TextView subCategoryName) {
        this.root = root;
        this.subCategoryFlag = subCategoryFlag;
        this.subCategoryName = subCategoryName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
