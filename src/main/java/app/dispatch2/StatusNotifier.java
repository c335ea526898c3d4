/*
 * Wraps a media status callback as an event that invoke() replays on an EventListener sink,
 * choosing the method by kind.
 */
package app.dispatch2;

import media.MediaInfo;
import media.MediaStatus;

public final class StatusNotifier implements util.Listeners.Event {
    // selects the callback that invoke() forwards to
    public final int kind;
    public final EventListener.Context listener;
    public final MediaStatus first;
    public final MediaInfo second;

    public StatusNotifier(EventListener.Context listener, MediaStatus first, MediaInfo second, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object sink) {
        switch (this.kind) {
            // Kind 0 calls onStatus and any other kind calls onStatusUpdated; neither call
            // receives the stored context, status or info.
            case 0:
                ((EventListener) sink).onStatus();
                break;
            default:
                ((EventListener) sink).onStatusUpdated();
                break;
        }
    }
}
