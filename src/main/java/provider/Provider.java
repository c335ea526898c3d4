package provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies a CoroutineDispatcher each time provide is called.
 */
public interface Provider {
    CoroutineDispatcher provide();

    /** The dispatcher for blocking work, as the view models name it: the one provided. */
    default CoroutineDispatcher getIo() {
        return provide();
    }
}
