/*
 * Forwards a last-item-reached signal to the keyboard's onLastItemReached callback, reading that
 * field each time it runs.
 */
package app.ui.keyboard;

import com.cyleto.zina.keyboard.ui.ZinaKeyboard;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LastItemReachedAction extends Lambda implements Function0 {
  public final ZinaKeyboard keyboard;
  
  public LastItemReachedAction(ZinaKeyboard keyboard) {
    super(0);
    this.keyboard = keyboard;
  }
  
  @Override
  public final Object invoke() {
    this.keyboard.onLastItemReached.invoke();
    return kotlin.Unit.INSTANCE;
  }
}
