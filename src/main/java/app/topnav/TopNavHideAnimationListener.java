/*
 * Takes the top navigation dialog through its hide animation. Keys are blocked through
 * isDismissing while the animation runs, and when it ends or is cancelled the flag is cleared and
 * the dialog is dismissed.
 */
package app.topnav;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class TopNavHideAnimationListener implements Animator.AnimatorListener {
    public final TopNavDialog dialog;

    public TopNavHideAnimationListener(TopNavDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        dialog.isDismissing = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The flag is cleared before dismiss is called, so keys are no longer swallowed once
        // dismissal begins.
        dialog.isDismissing = false;
        dialog.dismiss(false, false);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        dialog.isDismissing = false;
        // Cancelling ends the same way as finishing, so an interrupted slide still closes the
        // dialog.
        dialog.dismiss(false, false);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
