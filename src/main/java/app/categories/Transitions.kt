package app.categories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A state and the one before it. */
data class Transition<T>(val previous: T, val current: T)

/** Each value with the one before it (the first with itself). */
fun <T> Flow<T>.transitions(): Flow<Transition<T>> = flow {
    /**
     * A private sentinel instead of null, so a flow whose first value is null still pairs that
     * value with itself.
     */
    var previous: Any? = NONE
    collect { value ->
        @Suppress("UNCHECKED_CAST")
        emit(Transition(if (previous === NONE) value else previous as T, value))
        previous = value
    }
}

/**
 * A fresh object, equal to no value a flow can emit.
 */
private val NONE = Any()
