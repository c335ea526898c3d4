package app.account.dialog

import activecode.AccountActivationDialog
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.delay

class DelayEditTextFocus(private val dialog: AccountActivationDialog) {
    suspend operator fun invoke() {
        // Focus is granted only after a short pause, so the input becomes focusable once the
        // dialog has settled.
        delay(150)
        (dialog.binding.inputView as AppCompatEditText).isFocusable = true
        (dialog.binding.inputView as AppCompatEditText).requestFocus()
    }
}
