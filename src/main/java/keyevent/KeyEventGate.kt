package keyevent

/** While blocked, MainActivity dispatches keys the default way instead of to the screen's handler. */
object KeyEventGate {
    /**
     * Starts false, so key-downs go to the screen's handler until set.
     */
    @JvmStatic
    var isBlocked = false
}
