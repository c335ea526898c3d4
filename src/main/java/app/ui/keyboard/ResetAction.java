package app.ui.keyboard;

import eg.a_2;

import fg.j;

/**
 * Shared no-op; it does no reset.
 */
public final class ResetAction extends j implements a_2 {
  public static final ResetAction INSTANCE = new ResetAction();
  
  public ResetAction() {
    super(0);
  }
  
  @Override
  public final Object d() {
    return tf.j.a;
  }
}
