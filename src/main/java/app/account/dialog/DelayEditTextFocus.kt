/*
 * Waits 150 ms, then makes the activation dialog's input view focusable and gives it focus.
 */
package app.account.dialog

import activecode.AccountActivationDialog
import kotlinx.coroutines.delay

class DelayEditTextFocus(private val dialog: AccountActivationDialog) {
    suspend operator fun invoke() {
        delay(150)
        dialog.binding.inputView.isFocusable = true
        dialog.binding.inputView.requestFocus()
    }
}
