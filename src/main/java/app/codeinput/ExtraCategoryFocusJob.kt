/*
 * Coroutine body that waits 150 ms, then makes the dialog's code input field focusable and moves
 * focus to it.
 */
package app.codeinput

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class ExtraCategoryFocusJob(private val dialog: CodeInputDialog, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope): Unit = with(dialog) {
    delay(150L)
    binding.codeInputEditText.isFocusable = true
    binding.codeInputEditText.requestFocus()
}
}
