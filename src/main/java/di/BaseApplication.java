/*
 * Gives the application its component, built once from this application, and injects App through
 * it in onCreate.
 */
package di;

import android.app.Application;

import com.cyleto.zmtv.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The application's injection base: creates the application component and injects App before its
 * own onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The lambda is only stored here; ApplicationComponent is built when generatedComponent is
     * first called, which onCreate does after the base context is attached.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new ApplicationComponent(this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * The (App) cast throws ClassCastException unless the running application is an App.
     */
    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).inject((App) this);
        super.onCreate();
    }
}
