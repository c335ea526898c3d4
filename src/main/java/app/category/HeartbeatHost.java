package app.category;

import heartbeat.HeartbeatAction;
import kotlin.coroutines.Continuation;

/**
 * The screen side of the heartbeat: it sends each beat and is given the action the server's answer
 * asks for.
 */
public interface HeartbeatHost {

    /**
     * Called with the action that the heartbeat answer asks for.
     */
    void onHeartbeatAction(final HeartbeatAction action);

    /**
     * Suspending-style method: the result either arrives through the continuation or is returned
     * directly.
     */
    Object sendHeartbeat(Continuation<? super Boolean> continuation)
            throws CategoryException;
}
