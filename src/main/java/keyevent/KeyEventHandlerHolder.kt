package keyevent

import android.app.Activity
import android.view.KeyEvent

/** The current screen's key handler, to which MainActivity hands key-downs. */
object KeyEventHandlerHolder {
    /**
     * Null means no screen handler; the last screen to assign it wins.
     */
    @JvmStatic
    var handler: KeyEventHandler? = null
}

interface KeyEventHandler {
    fun handleKeyEvent(event: KeyEvent, activity: Activity): Boolean
}
