/*
 * Hides the code dialog's error view as soon as the input text changes, so a wrong-code message
 * does not stay up while the user retypes. The other two TextWatcher callbacks do nothing.
 */
package app.codeinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import databinding.ExtraCategoryBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorClearingWatcher implements TextWatcher {

    public final CodeInputDialog dialog;

    public ErrorClearingWatcher(CodeInputDialog codeInputDialog) {
        this.dialog = codeInputDialog;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // binding must already be set when text first changes, or this throws.
        ExtraCategoryBinding extraCategoryBinding = this.dialog.binding;
        if (extraCategoryBinding != null) {
            // Returns early when the error is not showing, so most keystrokes cost only one
            // visibility read.
            if (!(extraCategoryBinding.errorCode.getVisibility() == View.VISIBLE)) {
                return;
            }
            ExtraCategoryBinding extraCategoryBinding2 = this.dialog.binding;
            if (extraCategoryBinding2 != null) {
                // GONE rather than INVISIBLE, so the error view also stops taking layout space.
                extraCategoryBinding2.errorCode.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
