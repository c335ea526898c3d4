package ui.series.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.cyleto.ui.vod.series.player.SeriesPlayerFragment;

import flags.ContextUtils;

import factories.ViewModelFactories;

import managers.ComponentManager;
import managers.FragmentContextWrapper;

import holders.ComponentManagerHolder;

import raldator.RaldaTorFragment;

import checks.Preconditions;

public abstract class SeriesPlayerFragmentBase extends RaldaTorFragment implements ComponentManagerHolder {
    public final Object componentLock = new Object();
    public volatile ComponentManager componentManager;
    public FragmentContextWrapper componentContext;
    public boolean contextCreated;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = componentContext;
        // A retained fragment reattached to another activity would keep a wrapper bound to the old
        // one, so this check fails instead.
        Preconditions.checkState(fragmentContextWrapper == null || ComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The injected flag makes injection run once even though both onAttach overloads can be
        // called.
        if (!injected) {
            injected = true;
            SeriesPlayerInjector injector = (SeriesPlayerInjector) componentManager();
            SeriesPlayerFragment fragment = (SeriesPlayerFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment, so views can reach its
        // components.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: the volatile field plus the lock make sure only one ComponentManager
     * is ever created.
     */
    @Override
    public final Object componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // The wrapper is built once; later calls keep the first context.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new FragmentContextWrapper(context, this);
            contextCreated = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            SeriesPlayerInjector injector = (SeriesPlayerInjector) componentManager();
            SeriesPlayerFragment fragment = (SeriesPlayerFragment) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.provide(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach and with no wrapper yet, null is returned as the platform would; after
        // that the wrapper is always returned.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
