/*
 * Click listener for two more keyboard buttons: action 0 sends the click to the keyboard's delete
 * handler, and any other value sends it to the language-switch handler.
 */
package app.ui.keyboard;

import android.view.View;

import com.cyleto.zina.keyboard.ui.ZinaKeyboard;

public final class KeyboardSecondaryActionListener implements View.OnClickListener {

    public final ZinaKeyboard keyboard;
    /**
     * Any non-zero value picks the language switch.
     */
    public final int action;

    public KeyboardSecondaryActionListener(ZinaKeyboard keyboard, int action) {
        this.action = action;
        this.keyboard = keyboard;
    }
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 : {
                ZinaKeyboard.onDeleteClicked(keyboard);
            }
                break;

            default : {
                ZinaKeyboard.onLanguageSwitchClicked(keyboard);
            }
                break;
        }
    }

}
