/*
 * Applies and undoes a coroutine context's ThreadContextElement entries. updateThreadContext
 * counts the elements, or uses a count passed as oldState, applies each element and returns a
 * state. restoreThreadContext must later receive that same state. The state is a sentinel when
 * there are no elements, the bare old value when there is one, or a ThreadState of every element
 * with its old value.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS = j1.a0_2("NO_THREAD_ELEMENTS", 8)

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return

    if (oldState is ThreadState) {
        // Elements are undone in reverse order of application, so the last one changed is restored
        // first.
        for (i in oldState.elements.indices.reversed()) {
            val element = oldState.elements[i]!!
            val value = oldState.values[i]
            element.restoreThreadContext(context, value)
        }
        return
    }

    // A single element's old value was returned bare, so the element is found again as the first
    // ThreadContextElement in the context.
    val element = context.fold<ThreadContextElement<*>?>(null) { element, ctx ->
        element ?: ctx as? ThreadContextElement<*>
    } as ThreadContextElement<Any?>

    element.restoreThreadContext(context, oldState)
}

// Yields 0 when there are no thread elements, the element itself when there is exactly one,
// and otherwise the number of thread elements
internal fun countThreadElements(context: CoroutineContext): Any = context.fold<Any?>(0) { count, element ->
    if (element is ThreadContextElement<*>) {
        // After one element the count holds that element, not an Int, so it counts as 1: a second
        // element gives 2, a third gives 3.
        val inCount = count as? Int ?: 1
        if (inCount == 0) element
        else inCount + 1
    } else {
        count
    }
}!!

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun updateThreadContext(
    context: CoroutineContext,
    oldState: Any?
): Any? {
    val state = oldState ?: countThreadElements(context)
    return when {
        state === 0 -> NO_THREAD_ELEMENTS
        state is Int -> context.fold(ThreadState(context, state)) { threadState, element ->
            if (element is ThreadContextElement<*>) {
                val ctx = element as ThreadContextElement<Any?>
                val value = ctx.updateThreadContext(threadState.context)
                val index = threadState.index
                threadState.values[index] = value
                threadState.elements[index] = ctx
                threadState.index = index + 1
            }

            threadState
        }
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
