package heartbeat

/** A command from the server's heartbeat answer, handed to the current screen. */
sealed class HeartbeatAction {
    /**
     * ChangeTime compares by its time; the other actions are singletons compared by identity.
     */
    data class ChangeTime(val time: Long) : HeartbeatAction()
    object ExitApp : HeartbeatAction()
    object Logout : HeartbeatAction()
    object ReLogin : HeartbeatAction()
    object ReloadStream : HeartbeatAction()
    object StopStream : HeartbeatAction()
}
