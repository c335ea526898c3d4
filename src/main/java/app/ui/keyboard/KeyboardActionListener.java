/*
 * Click listener for two keyboard buttons: action 0 sends the click to the keyboard's clear
 * handler, and any other value sends it to the numbers handler.
 */
package app.ui.keyboard;

import android.view.View;

import com.cyleto.zina.keyboard.ui.ZinaKeyboard;

public final class KeyboardActionListener implements View.OnClickListener {

    public final ZinaKeyboard keyboard;
    /**
     * Only 0 is distinct; every non-zero value behaves the same.
     */
    public final int action;

    public KeyboardActionListener(ZinaKeyboard keyboard, int action) {
        this.action = action;
        this.keyboard = keyboard;
    }
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 : {
                ZinaKeyboard.onClearClicked(keyboard);
            }
                break;

            default : {
                ZinaKeyboard.onNumbersClicked(keyboard);
            }
                break;
        }
    }

}
