package com.cyleto.data.remote.network.event.header

/** An action requested by the server through the `x-app-action` response header. */
sealed class ActionHeaderEvent {
    /** `time/<seconds>`: shifts the time used for the auth header. */
    data class ChangeTime(val time: Int) : ActionHeaderEvent()

    /** `reload` */
    object ContentReload : ActionHeaderEvent()

    /** `stop` */
    object ContentStop : ActionHeaderEvent()

    /** `exit` */
    object ExitApp : ActionHeaderEvent()

    /** `refresh` */
    object RefreshLogin : ActionHeaderEvent()
}
