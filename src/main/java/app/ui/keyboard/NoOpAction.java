package app.ui.keyboard;

import eg.a_2;

import fg.j;

/**
 * Shared callback that does nothing.
 */
public final class NoOpAction extends j implements a_2 {
  public static final NoOpAction INSTANCE = new NoOpAction();
  
  public NoOpAction() {
    super(0);
  }
  
  @Override
  public final Object d() {
    return tf.j.a;
  }
}
