/*
 * Maps each of the six lifecycle events to a lambda given at construction, each a no-op by
 * default, so a screen passes only the player actions it needs.
 */
package app.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Runs a screen's player actions on its [lifecycle]'s events; it registers itself when made. */
class PlayerLifecycleObserver(
    lifecycle: Lifecycle? = null,
    private val onCreate: () -> Unit = {},
    private val onStart: () -> Unit = {},
    private val onResume: () -> Unit = {},
    private val onPause: () -> Unit = {},
    private val onStop: () -> Unit = {},
    private val onDestroy: () -> Unit = {},
    owner: Lifecycle? = lifecycle,
) : DefaultLifecycleObserver {
    init {
        // Registers with owner, which defaults to lifecycle; when both are null nothing registers
        // and no action ever runs. Added in a later state, it is replayed the earlier events, for
        // example onCreate and onStart.
        owner?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) = onCreate()
    override fun onStart(owner: LifecycleOwner) = onStart()
    override fun onResume(owner: LifecycleOwner) = onResume()
    override fun onPause(owner: LifecycleOwner) = onPause()
    override fun onStop(owner: LifecycleOwner) = onStop()
    override fun onDestroy(owner: LifecycleOwner) = onDestroy()
}
