/*
 * Wraps an index callback whose target and sink types depend on kind: kinds 0 to 2 treat target as
 * an EventListener.Context and sink as an EventListener, while every other kind treats target as a
 * Steward and sink as a Manager.Callback.
 */
package app.dispatch2;

import core.Manager;
import core.Steward;

public final class IndexedCallback implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final Object target;
    public final int argument;

    public IndexedCallback(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            case 0:
                ((EventListener) sink).onIndexChanged((EventListener.Context) this.target, this.argument);
                break;
            case 1:
                ((EventListener) sink).onIndexSelected((EventListener.Context) this.target, this.argument);
                break;
            case 2:
                ((EventListener) sink).onIndexReported((EventListener.Context) this.target, this.argument);
                break;
            // A kind outside 0 to 2 with a non-Steward target or an EventListener sink throws
            // ClassCastException; only the steward's value field is passed on, together with
            // argument.
            default:
                Steward steward = (Steward) this.target;
                ((Manager.Callback) sink).onStewardIndex(steward.value, this.argument);
                break;
        }
    }
}
