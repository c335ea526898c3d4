/*
 * Keeps the type picker dialog's adapter in step with the view model's type list flow. It is
 * shaped as a function of scope and continuation so the collection can be launched as a coroutine
 * body.
 */
package app.live.menutype

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

class TypeListCollector(private val dialog: TypePickerDialogFragment, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    // Started from Java as a suspend lambda (scope, continuation): runs collect().
    private val block: suspend CoroutineScope.() -> Unit = { collect() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?).invoke(scope, completion)


    /**
     * Uses collectLatest, so a new list cancels any submit still running for the previous one.
     * Returns only when the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        dialog.liveViewModel.typeList.collectLatest { list ->
            dialog.typeAdapter.submitList(list)
        }
    }
}
