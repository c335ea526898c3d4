package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of res/layout/dialog_extra_category.xml (the code dialog of the locked category). */
public final class ExtraCategoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText codeInputEditText;
    public final TextView errorCode;
    public final ImageButton showKeyboardButton;

    /**
     * The caller supplies the views. root is public and is also what getRoot returns.
     */
    public ExtraCategoryBinding(ConstraintLayout root, AppCompatEditText codeInputEditText, TextView errorCode, ImageButton showKeyboardButton) {
        this.root = root;
        this.codeInputEditText = codeInputEditText;
        this.errorCode = errorCode;
        this.showKeyboardButton = showKeyboardButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
