package app.topnav;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marks the dialog busy while an animation runs so key presses are swallowed meanwhile.
 */
public final class TopNavAnimationFlagListener implements Animator.AnimatorListener {
    public final TopNavDialog dialog;

    public TopNavAnimationFlagListener(TopNavDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        dialog.isDismissing = true;
    }

    @Override
    public final void onAnimationEnd(Animator p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        dialog.isDismissing = false;
    }

    @Override
    public final void onAnimationCancel(Animator p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Cancel must also clear the flag, or the dialog would ignore every key afterwards.
        dialog.isDismissing = false;
    }

    @Override
    public final void onAnimationRepeat(Animator p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
    }
}
