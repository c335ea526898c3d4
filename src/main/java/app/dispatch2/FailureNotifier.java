/*
 * Wraps one failure callback as an event object: the constructor stores context, payload and kind,
 * and invoke() later casts the sink to EventListener and forwards to the method that kind picks.
 */
package app.dispatch2;

import report.ErrorReport;

public final class FailureNotifier implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final EventListener.Context listener;
    public final Object payload;

    public FailureNotifier(EventListener.Context listener, Object payload, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            // Kind 0 requires an ErrorReport payload, else the cast throws ClassCastException;
            // afterErrorReport runs after onErrorReport.
            case 0:
                ErrorReport error = (ErrorReport) this.payload;
                EventListener out = (EventListener) sink;
                out.onErrorReport(this.listener, error);
                int code = error.code;
                out.afterErrorReport();
                break;
            case 1:
                ((EventListener) sink).onException(this.listener, (Exception) this.payload);
                break;
            // Every kind other than 0 and 1 lands here and calls onFailureCleared without the
            // listener or payload.
            default:
                ((EventListener) sink).onFailureCleared();
                break;
        }
    }
}
