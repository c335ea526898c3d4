package focus

import android.view.View

object FocusAnimator {
    /** Runs [onFocused] when [view] gains the focus and [onUnfocused] when it loses it. */
    fun attachFade(view: View, onFocused: () -> Unit, onUnfocused: () -> Unit) {
        // This replaces any focus listener set earlier on the view; only one is kept.
        view.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onFocused() else onUnfocused() }
    }
}
