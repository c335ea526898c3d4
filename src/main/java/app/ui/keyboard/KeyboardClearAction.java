package app.ui.keyboard;

import com.cyleto.zina.keyboard.ui.ZinaKeyboard;

import eg.a_2;

import fg.j;

/**
 * Runs the keyboard's last-item callback, not a clear of the query.
 */
public final class KeyboardClearAction extends j implements a_2 {
  public final ZinaKeyboard keyboard;
  
  public KeyboardClearAction(ZinaKeyboard keyboard) {
    super(0);
    this.keyboard = keyboard;
  }
  
  @Override
  public final Object d() {
    this.keyboard.onLastItemReached.d();
    return tf.j.a;
  }
}
