/*
 * Wraps a media info callback as an event: invoke() casts the sink to EventListener and passes the
 * stored context and MediaInfo to onInfo for kind 0, or to onInfoUpdated for any other kind.
 */
package app.dispatch2;

import media.MediaInfo;

public final class PairNotifier implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final EventListener.Context listener;
    public final MediaInfo info;

    public PairNotifier(EventListener.Context listener, MediaInfo info, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            case 0:
                ((EventListener) sink).onInfo(this.listener, this.info);
                break;
            default:
                ((EventListener) sink).onInfoUpdated(this.listener, this.info);
                break;
        }
    }
}
