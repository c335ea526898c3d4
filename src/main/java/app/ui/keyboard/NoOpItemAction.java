/*
 * Singleton one-argument callback that ignores its argument and returns Unit. It still rejects
 * null, and an argument that is not a FiltersState fails the cast with ClassCastException.
 */
package app.ui.keyboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.keyboard.state.FiltersState;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpItemAction extends Lambda implements Function1 {
  public static final NoOpItemAction INSTANCE = new NoOpItemAction();
  
  public NoOpItemAction() {
    super(1);
  }
  
  @Override
  public final Object invoke(Object o) {
    Intrinsics.checkNotNullParameter((FiltersState) o, "it");
    return kotlin.Unit.INSTANCE;
  }
}
