package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.tv.zaiko.R;

/** View binding for layout/dialog_active_code.xml, the code-entry dialog of the account screen. */
public final class DialogActiveCodeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText inputView;
    public final ProgressBar codeProgress;
    public final Button sendCode;

    private DialogActiveCodeBinding(LinearLayout rootView, EditText inputView, ProgressBar codeProgress, Button sendCode) {
        this.rootView = rootView;
        this.inputView = inputView;
        this.codeProgress = codeProgress;
        this.sendCode = sendCode;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogActiveCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added by hand after inflating, so the cast below sees the layout's root. A
        // null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.dialog_active_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Missing ids are not checked, so a lookup can leave a field null.
        return new DialogActiveCodeBinding((LinearLayout) root, root.findViewById(R.id.inputView),
                root.findViewById(R.id.codeProgress), root.findViewById(R.id.sendCode));
    }
}
