package app.ui.keyboard;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op: the last-item callback until bind sets one.
 */
public final class NoOpLastItemAction extends Lambda implements Function0 {
  /**
   * It holds no state, so this single instance can serve every keyboard.
   */
  public static final NoOpLastItemAction INSTANCE = new NoOpLastItemAction();
  
  public NoOpLastItemAction() {
    super(0);
  }
  
  @Override
  public final Object invoke() {
    return kotlin.Unit.INSTANCE;
  }
}
