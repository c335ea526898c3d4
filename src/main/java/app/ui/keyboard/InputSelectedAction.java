/*
 * Callback invoked with a pressed key. It sends an OnInput event to the keyboard's view model,
 * which appends the key's inputValue to the query. A null key throws before anything is
 * dispatched.
 */
package app.ui.keyboard;

import com.cyleto.zina.keyboard.ui.ZinaKeyboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.keyboard.KeyboardInput;

import events.SearchEvent;

import kotlin.jvm.internal.Intrinsics;

public final class InputSelectedAction extends Lambda implements Function1 {
  public final ZinaKeyboard keyboard;
  
  public InputSelectedAction(ZinaKeyboard keyboard) {
    super(1);
    this.keyboard = keyboard;
  }
  
  @Override
  public final Object invoke(Object o) {
    KeyboardInput input = (KeyboardInput) o;
    Intrinsics.checkNotNullParameter(input, "input");
    ZinaKeyboard.viewModelOf(this.keyboard).dispatch(new SearchEvent.OnInput(input));
    return kotlin.Unit.INSTANCE;
  }
}
