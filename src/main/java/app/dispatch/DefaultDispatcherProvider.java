/*
 * Supplies the shared background dispatcher from AppDispatchers whenever a Provider asks for a
 * Dispatcher.
 */
package app.dispatch;

import coroutines.AppDispatchers;
import coroutines.Dispatcher;

import provider.Provider;

public final class DefaultDispatcherProvider implements Provider {
    @Override
    public Dispatcher provide() {
        return AppDispatchers.background;
    }
}
