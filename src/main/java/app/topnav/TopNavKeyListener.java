/*
 * Handles keys for the top navigation dialog: Back calls its onDismiss callback, while Down, Enter
 * and center slide the content up and leave closing to TopNavHideAnimationListener. Only key-down
 * events act, and every key is swallowed while isDismissing is set.
 */
package app.topnav;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.binding.ListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TopNavKeyListener implements android.content.DialogInterface.OnKeyListener {
    public final TopNavDialog fragment;

    public TopNavKeyListener(TopNavDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final DialogInterface dialog, int keyCode, final KeyEvent event) {
        TopNavDialog navDialog = this.fragment;
        Intrinsics.checkNotNullParameter(navDialog, "navDialog");

        // while an animation runs every key is consumed
        if (navDialog.isDismissing) {
            return true;
        }

        // Returning false leaves the event unconsumed, so key-up and other actions, such as the
        // release of Back, go on to the dialog's normal handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navDialog.getOnDismiss().invoke();
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN &&
                keyCode != KeyEvent.KEYCODE_ENTER &&
                keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return false;
        } else {
            ListBinding binding = navDialog.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Moves the content along Y from 0 to minus screenWidthDp over 250 ms; the listener
            // sets isDismissing when the animation starts, so keys pressed during the slide are
            // consumed.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentLayout,
                    "translationY", 0.0f, -navDialog.screenWidthDp);
            animator.setDuration(250L);

            animator.addListener(new TopNavHideAnimationListener(navDialog));

            animator.start();

            return true;
        }
    }
}
