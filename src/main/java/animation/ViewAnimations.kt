@file:JvmName("ViewAnimations")

package animation

import android.view.View

/** Fades the view to [alpha] over [duration] ms. */
fun View.fadeTo(alpha: Float, duration: Int) {
    // animate() returns the view's single ViewPropertyAnimator, so a new fade replaces an alpha
    // animation still running.
    animate().alpha(alpha).setDuration(duration.toLong()).start()
}

/** [fadeTo] with the duration as a Long (the series player's). */
fun View.fadeTo(alpha: Float, duration: Long) = fadeTo(alpha, duration.toInt())

/** Scales the view to [scale] over [duration] ms. */
fun View.scaleTo(scale: Float, duration: Int) {
    animate().scaleX(scale).scaleY(scale).setDuration(duration.toLong()).start()
}

/** The adapters' (Java) name for [scaleTo]. */
fun animateScale(view: View, scale: Float, duration: Int) = view.scaleTo(scale, duration)

/** The adapters' (Java) name for [fadeTo]. */
fun animateAlpha(view: View, alpha: Float, duration: Int) = view.fadeTo(alpha, duration)
