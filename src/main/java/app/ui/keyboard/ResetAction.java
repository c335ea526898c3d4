package app.ui.keyboard;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op; it does no reset.
 */
public final class ResetAction extends Lambda implements Function0 {
  public static final ResetAction INSTANCE = new ResetAction();
  
  public ResetAction() {
    super(0);
  }
  
  @Override
  public final Object invoke() {
    return kotlin.Unit.INSTANCE;
  }
}
