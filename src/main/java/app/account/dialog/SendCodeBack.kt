/*
 * After a 500 ms pause, fills the dialog's code input with the given code and clears its loading
 * state.
 */
package app.account.dialog

import activecode.AccountActivationDialog
import kotlinx.coroutines.delay

class SendCodeBack(
    private val dialog: AccountActivationDialog,
    private val code: String
) {
    suspend operator fun invoke() {
        delay(500)
        dialog.codeInput.setText(code)
        dialog.updateLoading(loading = false, isKeyInput = false)
    }
}
