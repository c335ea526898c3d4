/*
 * Wraps a finish callback as an event: invoke() casts the sink to EventListener and calls
 * onFinished for kind 0 or onFinishReported for any other kind, passing the stored context.
 */
package app.dispatch2;

import session.Session;

public final class FinishNotifier implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final EventListener.Context listener;
    public final Session session;

    public FinishNotifier(EventListener.Context listener, Session session, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.session = session;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            case 0:
                EventListener out = (EventListener) sink;
                out.onFinished(this.listener);
                // afterFinish runs after the callback in both branches, so each kind ends with the
                // same follow-up call.
                out.afterFinish();
                break;
            default:
                EventListener out2 = (EventListener) sink;
                out2.onFinishReported(this.listener);
                out2.afterFinish();
                break;
        }
    }
}
