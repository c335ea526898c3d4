/*
 * Mirrors a running animation into the dialog's isDismissing flag: true from start, false again on
 * end or cancel, and unchanged on repeat. While the flag is true, TopNavKeyListener consumes every
 * key, so this listener keeps keys blocked for as long as the animation runs.
 */
package app.topnav;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class TopNavAnimationFlagListener implements Animator.AnimatorListener {
    public final TopNavDialog dialog;

    public TopNavAnimationFlagListener(TopNavDialog dialog) {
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
        dialog.isDismissing = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        dialog.isDismissing = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
