package provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies a y_2 each time provide is called.
 */
public interface Provider {
    CoroutineDispatcher provide();
}
