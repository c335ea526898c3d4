/*
 * Submits the code field's text when the soft keyboard's Done action fires. Every other action
 * returns false, which leaves it to the framework's default handling.
 */
package app.codeinput;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final CodeInputDialog dialog;

    public EditorActionListener(CodeInputDialog codeInputDialog) {
        this.dialog = codeInputDialog;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CodeInputDialog codeInputDialog = this.dialog;
        Intrinsics.checkNotNullParameter(codeInputDialog, "this$0");
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Reads the text from the view that raised the action, not through the dialog's binding.
        codeInputDialog.submitCode(textView.getText().toString());
        return true;
    }
}
