/*
 * Wraps a reply callback as an event that invoke() replays on an EventListener sink, choosing the
 * method by kind.
 */
package app.dispatch2;

import core.Reply;

public final class ReplyForwarder implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final EventListener.Context listener;
    public final Object result;

    public ReplyForwarder(EventListener.Context listener, Object result, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            // Kind 0 needs result to be a Reply, else the cast throws ClassCastException.
            case 0:
                ((EventListener) sink).onReply(this.listener, (Reply) this.result);
                break;
            // Any other kind calls onReplyCleared with no arguments.
            default:
                ((EventListener) sink).onReplyCleared();
                break;
        }
    }
}
