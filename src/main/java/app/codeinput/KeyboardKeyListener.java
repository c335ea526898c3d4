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
        // Only key-down (action 0) is handled, so each press acts once rather than also on
        // release.
        if (keyEvent.getAction() != 0) {
            return false;
        }
        // Keycodes 23 and 66 are DPAD_CENTER and ENTER.
        if (keyCode == 23 || keyCode == 66) {
            channelSkipperDialog.commitSelection();
            // The number is confirmed before the dialog is dismissed.
            channelSkipperDialog.dismiss(false, false);
            return true;
        } else if (keyCode != 7 && keyCode != 8 && keyCode != 9 && keyCode != 10) {
            switch (keyCode) {
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    break;
                default:
                    return false;
            }
        }
        // Digit keys 0-9 hand their label to the dialog
        channelSkipperDialog.setPendingDigit(String.valueOf(keyEvent.getDisplayLabel()));
        channelSkipperDialog.showSkippingDialog();
        return true;
    }
}
