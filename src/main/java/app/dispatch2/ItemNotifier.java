/*
 * Wraps an item callback as an event that invoke() replays on an EventListener sink, choosing the
 * method by kind.
 */
package app.dispatch2;

import result.Result;

public final class ItemNotifier implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final EventListener.Context listener;
    public final Object first;
    public final Object second;

    public ItemNotifier(EventListener.Context listener, Object first, Object second, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            // Kind 0 calls onItemReset with no arguments.
            case 0:
                ((EventListener) sink).onItemReset();
                break;
            // Any other kind requires second to be a Result, else the cast throws
            // ClassCastException; the stored context goes along with it.
            default:
                ((EventListener) sink).onResult(this.listener, (Result) this.second);
                break;
        }
    }
}
