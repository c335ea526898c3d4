package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of res/layout/dialog_sub_category.xml (the subcategory picker). */
public final class DialogSubCategoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView failureText;
    public final ProgressBar loadingProgress;
    public final RecyclerView subCategoryList;

    /**
     * There is no inflate; the caller finds and supplies the views, and nothing here checks them
     * for null.
     */
    public DialogSubCategoryBinding(ConstraintLayout root, TextView failureText, ProgressBar loadingProgress, RecyclerView subCategoryList) {
        this.root = root;
        this.failureText = failureText;
        this.loadingProgress = loadingProgress;
        this.subCategoryList = subCategoryList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
