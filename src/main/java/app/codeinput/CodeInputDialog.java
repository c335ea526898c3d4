/*
 * Shows a dialog that asks for a numeric code and, when the code is right, hands a channel
 * category and its index to the callback given at construction. onCreateDialog inflates the
 * layout, binds four views and wires the Enter-key listener, the Done-action listener, the text
 * watcher and the keyboard button. Both listeners lead to submitCode. That method compares the
 * parsed input with one fixed value. A match calls onUnlock and dismisses the dialog. Anything
 * else, including text that is not a number, shows the error view, which the watcher hides again
 * on the next edit.
 */
package app.codeinput;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.viewbinding.ViewBindings;

import base.BaseDialogFragment;

import model.ChannelGroup;

import com.tv.zaiko.R;

import databinding.ExtraCategoryBinding;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class CodeInputDialog extends BaseDialogFragment {
    /**
     * Invoked with currentCategory and categoryIndex once the right code is submitted.
     */
    public final Function2<ChannelGroup, Integer, Unit> onUnlock;
    /**
     * Stays -1 until a caller sets it, and is passed unchanged to onUnlock, so an unset index
     * reaches the callback as -1.
     */
    public int categoryIndex = -1;
    /**
     * Must be set before a matching code is submitted; otherwise the catch in submitCode turns the
     * resulting exception into the error view and onUnlock is not called.
     */
    public ChannelGroup currentCategory;
    /**
     * Assigned in onCreateDialog; every listener reads it and throws if it is still null.
     */
    public ExtraCategoryBinding binding;

    public CodeInputDialog(Function2<? super ChannelGroup, ? super Integer, Unit> callback) {
        this.onUnlock = (Function2) callback;
    }

    public final void submitCode(String code) {
        // Empty input is ignored without showing the error view.
        if (code.length() == 0) {
            return;
        }
        try {
            // parseInt throws for non-digits or values beyond int range, e.g. "12a" or
            // "99999999999", and the catch below shows the same error view as a wrong code.
            if (Integer.parseInt(code) == 6699) {
                ChannelGroup category = this.currentCategory;
                if (category == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentCategory");
                    throw null;
                }
                // The callback runs before dismiss, and an exception from it is also caught below,
                // which shows the error view and leaves the dialog open.
                this.onUnlock.invoke(category, Integer.valueOf(this.categoryIndex));
                dismiss(false, false);
            } else {
                ExtraCategoryBinding extraCategoryBinding = this.binding;
                if (extraCategoryBinding != null) {
                    extraCategoryBinding.errorCode.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } catch (Exception unused) {
            ExtraCategoryBinding extraCategoryBinding2 = this.binding;
            if (extraCategoryBinding2 != null) {
                extraCategoryBinding2.errorCode.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent; the AlertDialog takes the view as its content below.
        View view = getLayoutInflater().inflate(R.layout.dialog_extra_category, null, false);
        // Tracks which view is looked up, for the error message if it is missing
        int missingId = R.id.codeInputEditText;
        // The lookups are nested, and missingId is advanced before each one, so the first view
        // that is absent is the one named in the exception.
        AppCompatEditText codeInputEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.codeInputEditText);
        if (codeInputEditText != null) {
            missingId = R.id.enterCodeTextView;
            if (ViewBindings.findChildViewById(view, R.id.enterCodeTextView) != null) {
                missingId = R.id.errorCode;
                TextView errorCode = (TextView) ViewBindings.findChildViewById(view, R.id.errorCode);
                if (errorCode != null) {
                    missingId = R.id.showKeyboardButton;
                    ImageButton showKeyboardButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.showKeyboardButton);
                    if (showKeyboardButton != null) {
                        ExtraCategoryBinding extraCategoryBinding = new ExtraCategoryBinding((ConstraintLayout) view, codeInputEditText, errorCode, showKeyboardButton);
                        this.binding = extraCategoryBinding;
                        // The focus job runs only while the fragment is at least started.
                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ExtraCategoryFocusJob(this, null));
                        extraCategoryBinding.codeInputEditText.setOnKeyListener(new EnterKeyListener(this));
                        // Asks the input method service to show the soft keyboard for the code
                        // field, with no extra flags.
                        extraCategoryBinding.showKeyboardButton.setOnClickListener(v -> ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(extraCategoryBinding.codeInputEditText, 0));
                        extraCategoryBinding.codeInputEditText.addTextChangedListener(new ErrorClearingWatcher(this));
                        extraCategoryBinding.codeInputEditText.setOnEditorActionListener(new EditorActionListener(this));
                        // The dialog's whole content is the bound root view; no title or buttons
                        // are set.
                        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).setView(extraCategoryBinding.getRoot()).create();
                        Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(requireContext()\u2026ot)\n            .create()");
                        return alertDialog;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
