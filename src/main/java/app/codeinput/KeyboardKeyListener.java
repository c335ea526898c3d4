/*
 * Handles key-down events for the channel skipper dialog. D-pad center or Enter commits the
 * selection and dismisses the dialog. Digit keys 0 to 9 pass their label to the dialog and show
 * the skipping view. Key-up events and all other keys return false.
 */
package app.codeinput;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardKeyListener implements View.OnKeyListener {

    public final ChannelSkipperDialog dialog;

    public KeyboardKeyListener(ChannelSkipperDialog channelSkipperDialog) {
        this.dialog = channelSkipperDialog;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ChannelSkipperDialog channelSkipperDialog = this.dialog;
        Intrinsics.checkNotNullParameter(channelSkipperDialog, "this$0");
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // The selection is committed first, then the dialog is dismissed.
            channelSkipperDialog.commitSelection();
            channelSkipperDialog.dismiss(false, false);
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_0 && keyCode != KeyEvent.KEYCODE_1 && keyCode != KeyEvent.KEYCODE_2 && keyCode != KeyEvent.KEYCODE_3) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_4:
                case KeyEvent.KEYCODE_5:
                case KeyEvent.KEYCODE_6:
                case KeyEvent.KEYCODE_7:
                case KeyEvent.KEYCODE_8:
                case KeyEvent.KEYCODE_9:
                    break;
                default:
                    return false;
            }
        }
        // Digit keys 0-9 hand their label to the dialog
        channelSkipperDialog.setPendingDigit(String.valueOf(keyEvent.getDisplayLabel()));
        // Called only after the digit has been stored.
        channelSkipperDialog.showSkippingDialog();
        return true;
    }
}
