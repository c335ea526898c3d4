/*
 * Submits the code field's text when D-pad center or Enter is pressed, and consumes that key-down.
 * Every other key or action returns false.
 */
package app.codeinput;

import android.view.KeyEvent;
import android.view.View;

import databinding.ExtraCategoryBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyListener implements View.OnKeyListener {

    public final CodeInputDialog dialog;

    public EnterKeyListener(CodeInputDialog codeInputDialog) {
        this.dialog = codeInputDialog;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        CodeInputDialog codeInputDialog = this.dialog;
        Intrinsics.checkNotNullParameter(codeInputDialog, "this$0");
        // Only ACTION_DOWN counts, so one press submits once instead of on both the down and the
        // up event.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        ExtraCategoryBinding extraCategoryBinding = codeInputDialog.binding;
        if (extraCategoryBinding != null) {
            // String.valueOf turns a null Editable into the text "null", which fails parsing and
            // shows the error view.
            codeInputDialog.submitCode(String.valueOf(extraCategoryBinding.codeInputEditText.getText()));
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
