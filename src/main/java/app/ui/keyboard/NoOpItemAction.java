package app.ui.keyboard;

import eg.l_2;

import fg.j;

import app.keyboard.state.FiltersState;

import z.d_2;

/**
 * Shared do-nothing callback; it still rejects a null state.
 */
public final class NoOpItemAction extends j implements l_2 {
  public static final NoOpItemAction INSTANCE = new NoOpItemAction();
  
  public NoOpItemAction() {
    super(1);
  }
  
  @Override
  public final Object c(Object o) {
    d_2.f((FiltersState) o, "it");
    return tf.j.a;
  }
}
