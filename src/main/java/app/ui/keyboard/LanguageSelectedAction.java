/*
 * Callback invoked with a chosen language filter. It dispatches SetSelectedLanguageFilter to the
 * keyboard's view model, which stores the filter as the selected language in the filters state. A
 * null argument throws before anything is dispatched.
 */
package app.ui.keyboard;

import com.cyleto.zina.keyboard.ui.ZinaKeyboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.keyboard.KeyboardFilter;

import events.SearchEvent;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectedAction extends Lambda implements Function1 {
  public final ZinaKeyboard keyboard;
  
  public LanguageSelectedAction(ZinaKeyboard keyboard) {
    super(1);
    this.keyboard = keyboard;
  }
  
  @Override
  public final Object invoke(Object o) {
    KeyboardFilter language = (KeyboardFilter) o;
    Intrinsics.checkNotNullParameter(language, "language");
    ZinaKeyboard.viewModelOf(this.keyboard).dispatch(new SearchEvent.SetSelectedLanguageFilter(language));
    return kotlin.Unit.INSTANCE;
  }
}
