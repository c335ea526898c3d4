/*
 * Turns action names taken from response headers into ActionHeaderEvent objects and broadcasts
 * them through one process-wide shared flow. Callers pass a name and an optional value to
 * sendActionByName, which picks the event and emits it without suspending. Collectors read the
 * events through getActionEvent. With no replay, an event emitted while nothing is collecting is
 * not delivered later.
 */
package com.cyleto.data.remote.network.event.header;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

import kotlin.text.StringsKt;

public final class HeaderEventService {
  public static final HeaderEventService INSTANCE = new HeaderEventService();

  /**
   * Replay 0 and one extra buffer slot: tryEmit succeeds while that slot is free, but returns
   * false and drops the event while a subscriber has not yet taken the previous one.
   */
  private static final MutableSharedFlow<ActionHeaderEvent> _actionEvent =
      kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

  /**
   * Read-only view, so outside code can collect events but not emit them.
   */
  private static final SharedFlow<ActionHeaderEvent> actionEvent =
      FlowKt.asSharedFlow(_actionEvent);

  private HeaderEventService() {
  }

  /**
   * Never suspends; a full buffer makes it return false instead of waiting.
   */
  private boolean sendEvent(ActionHeaderEvent event) {
    return _actionEvent.tryEmit(event);
  }

  public final SharedFlow<ActionHeaderEvent> getActionEvent() {
    return actionEvent;
  }

  // Maps an action name, with an optional value for "time", to an event and emits it.
  public final void sendActionByName$remote_release(String action, String value) {
    if (action == null) return;

    ActionHeaderEvent event;

    // Each case number is compared with action.hashCode(), and the equals check inside the case
    // rejects other strings that share that hash.
    switch (action.hashCode()) {
      case 3127582:
        if (!action.equals("exit")) return;
        event = ActionHeaderEvent.ExitApp.INSTANCE;
        break;
      case 1085444827:
        if (!action.equals("refresh")) return;
        event = ActionHeaderEvent.RefreshLogin.INSTANCE;
        break;
      case -934641255:
        if (!action.equals("reload")) return;
        event = ActionHeaderEvent.ContentReload.INSTANCE;
        break;
      case 3560141:
        // The event is built only when value passes the toIntOrNull check; any unknown action or
        // rejected value emits nothing.
        if (!action.equals("time") || value == null || StringsKt.toIntOrNull(value) == null)
          return;
        // parseInt cannot throw here because toIntOrNull already accepted the same string; "time"
        // with value "30" becomes ChangeTime(30).
        event = new ActionHeaderEvent.ChangeTime(Integer.parseInt(value));
        break;
      case 3540994:
        if (!action.equals("stop")) return;
        event = ActionHeaderEvent.ContentStop.INSTANCE;
        break;
      default:
        return;
    }

    sendEvent(event);
  }
}
