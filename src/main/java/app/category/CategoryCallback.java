package app.category;

import heartbeat.HeartbeatAction;
import kotlin.coroutines.Continuation;

public interface CategoryCallback {

    /**
     * Called with the action chosen for the selected category.
     */
    void onCategorySelected(final HeartbeatAction action);

    /**
     * Suspending-style method: the result either arrives through the continuation or is returned
     * directly.
     */
    Object isEnabled(Continuation<? super Boolean> continuation)
            throws CategoryException;
}
