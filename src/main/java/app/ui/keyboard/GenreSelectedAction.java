/*
 * Callback invoked with a chosen genre filter. It dispatches SetSelectedGenreFilter to the
 * keyboard's view model, which stores the filter as the selected genre. A null argument throws
 * before anything is dispatched.
 */
package app.ui.keyboard;

import com.cyleto.zina.keyboard.ui.ZinaKeyboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.keyboard.KeyboardFilter;

import events.SearchEvent;

import kotlin.jvm.internal.Intrinsics;

public final class GenreSelectedAction extends Lambda implements Function1 {
  public final ZinaKeyboard keyboard;
  
  public GenreSelectedAction(ZinaKeyboard keyboard) {
    super(1);
    this.keyboard = keyboard;
  }
  
  @Override
  public final Object invoke(Object o) {
    KeyboardFilter genre = (KeyboardFilter) o;
    Intrinsics.checkNotNullParameter(genre, "genre");
    ZinaKeyboard.viewModelOf(this.keyboard).dispatch(new SearchEvent.SetSelectedGenreFilter(genre));
    return kotlin.Unit.INSTANCE;
  }
}
