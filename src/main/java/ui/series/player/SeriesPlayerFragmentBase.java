/*
 * Hilt injection base for the series player fragment. On the first attach it wraps the fragment's
 * context, builds a FragmentComponentManager once and calls inject on the component it provides.
 * getContext and the layout inflater hand out the wrapped context, and view models are created
 * through Hilt's fragment factory. The injected flag limits injection to once, even though both
 * onAttach overloads run the same steps.
 */
package ui.series.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.cyleto.ui.vod.series.player.SeriesPlayerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import vodplayer.VodPlayerFragment;

import dagger.hilt.internal.Preconditions;

public abstract class SeriesPlayerFragmentBase extends VodPlayerFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * volatile, so the double-checked lock in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = componentContext;
        // Fails if the fragment is attached again to a different Activity than the one its
        // existing wrapper was built for, because that wrapper is never replaced.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The component must implement SeriesPlayerInjector, or this cast throws
            // ClassCastException.
            SeriesPlayerInjector injector = (SeriesPlayerInjector) generatedComponent();
            SeriesPlayerFragment fragment = (SeriesPlayerFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment receive a context wrapped for this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager is set, and the
        // inner check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Runs its body only once; later calls keep the first wrapper even if the base context
        // changes.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            SeriesPlayerInjector injector = (SeriesPlayerInjector) generatedComponent();
            SeriesPlayerFragment fragment = (SeriesPlayerFragment) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // When the fragment has no base context and the fix is not disabled, returns null instead
        // of building a wrapper around null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
