/*
 * Wraps a FlowCollector so that each emit runs the wrapped collector in the given context without
 * dispatching. The file-level suppression is what allows the internal kotlinx.coroutines members
 * used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

class UndispatchedCollector<T>(
    collector: FlowCollector<T>,
    val context: CoroutineContext,
) : FlowCollector<T> {

    /**
     * Computed once from context when the object is built and passed to every emit.
     */
    val threadContext = threadContextElements(context)

    // Created once and reused for every emitted value
    val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) = withContextUndispatched(context, value, threadContext, emitRef)
}
