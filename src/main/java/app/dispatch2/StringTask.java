/*
 * Wraps a text callback as an event: invoke() casts the sink to EventListener, delivers the stored
 * context and text through two calls, then calls afterText.
 */
package app.dispatch2;

public final class StringTask implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final EventListener.Context listener;
    public final String text;
    public final long firstValue;
    public final long secondValue;

    public StringTask(EventListener.Context listener, String text, long firstValue, long secondValue, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.text = text;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            // Kind 0 sets the text via onTextSet, reports it via onTextReported, then calls
            // afterText, in that order.
            case 0:
                EventListener out = (EventListener) sink;
                out.onTextSet(this.listener, this.text);
                out.onTextReported(this.listener, this.text);
                out.afterText();
                break;
            // Any other kind keeps the same three-step order, using onTextChanged and
            // onTextChangeReported instead.
            default:
                EventListener out2 = (EventListener) sink;
                out2.onTextChanged(this.listener, this.text);
                out2.onTextChangeReported(this.listener, this.text);
                out2.afterText();
                break;
        }
    }
}
