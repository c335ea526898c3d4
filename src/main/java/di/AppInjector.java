/*
 * Declares a component method that injects the given App instance.
 */
package di;

import com.cyleto.zmtv.App;

public interface AppInjector {
    void inject(final App application);
}
