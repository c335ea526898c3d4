/*
 * Ties the activity to its injection: the component manager is created on first request and
 * supplies the component, onCreate runs the component's initialize before the framework's
 * onCreate, and view models come through the component's factory with the framework's default as
 * fallback.
 */
package di;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The activity's injection base: its component comes from the application's, and its view models
 * from the component's factory.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;

    @Override
    public final ActivityComponentManager componentManager() {
        // Created on first call; generatedComponent goes through here, so the first component
        // request also creates the manager.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((ActivityComponent) generatedComponent()).initialize();
        // The framework's onCreate runs only after initialize, so fragments it restores already
        // find the component in place.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
