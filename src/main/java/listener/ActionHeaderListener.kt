package listener

import com.cyleto.data.remote.network.event.header.ActionHeaderEvent

/** Receives the actions the server sends in response headers. */
interface ActionHeaderListener {
    /**
     * Takes one action event parsed from a server response header.
     */
    fun onActionHeaderEvent(event: ActionHeaderEvent)
}
