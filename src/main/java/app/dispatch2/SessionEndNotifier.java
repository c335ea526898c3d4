/*
 * Wraps a session end callback as an event: invoke() casts the sink to EventListener and calls
 * onSessionEnded for kind 0 or onSessionReleased for any other kind, passing the stored context.
 */
package app.dispatch2;

import session.Session;

public final class SessionEndNotifier implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final EventListener.Context listener;
    public final Session session;

    public SessionEndNotifier(EventListener.Context listener, Session session, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.session = session;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            case 0:
                EventListener out = (EventListener) sink;
                out.onSessionEnded(this.listener);
                out.afterSessionEnd();
                break;
            // Like kind 0, this branch finishes with afterSessionEnd, so that call follows either
            // callback.
            default:
                EventListener out2 = (EventListener) sink;
                out2.onSessionReleased(this.listener);
                out2.afterSessionEnd();
                break;
        }
    }
}
