/*
 * Wraps a boolean flag callback as an event that invoke() replays on an EventListener sink,
 * carrying the stored context and flag value.
 */
package app.dispatch2;

public final class FlagNotifier implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final boolean flag;
    public final EventListener.Context listener;

    public FlagNotifier(EventListener.Context listener, boolean flag, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            case 0:
                ((EventListener) sink).onFlag(this.listener, this.flag);
                break;
            // Any kind other than 0 announces the change with beforeFlagChange first, then
            // delivers the flag through onFlagChanged.
            default:
                EventListener out = (EventListener) sink;
                out.beforeFlagChange();
                out.onFlagChanged(this.listener, this.flag);
                break;
        }
    }
}
