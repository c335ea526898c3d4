package resize

import android.app.Activity

/** The player's resize-mode messages; [skipNext] keeps the next change from showing one. */
class ResizeModeHelper(private val activity: Activity) {
    /**
     * Starts false, so the first change shows its message.
     */
    var skipNext = false
}
