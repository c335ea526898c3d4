package header

import com.cyleto.data.remote.network.event.header.ActionHeaderEvent

/** A screen that acts on the server's header actions. */
interface HeaderEventHandler {
    fun handleHeaderEvent(event: ActionHeaderEvent)
}
