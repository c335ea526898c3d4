/*
 * Abstract dialog-fragment base that joins each instance to a dependency-injection component. On
 * attach it wraps the host context once, builds the component lazily and calls
 * injectTypePickerDialogFragment on it, at most once per instance because the injected flag guards
 * the call. Context lookups, layout inflation and the default ViewModel factory are all routed
 * through that component, so subclasses reach injected objects through ordinary fragment calls.
 * initContext runs before injection, so the wrapper exists by the time the component is used.
 */
package app.live.menutype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BaseDialogFragment;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built on first use by generatedComponent under double-checked locking; volatile so that
     * other threads see the finished object.
     */
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    public ContextWrapper componentContext;
    
    /**
     * Holds the result of isFragmentGetContextFixDisabled; getContext uses it to decide whether to
     * keep handing out the wrapper once the host context is gone.
     */
    public boolean contextInjected;
    
    public boolean injected = false;
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).injectTypePickerDialogFragment();
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to an activity other than the one already wrapped; a first attach, or
        // a repeat with the same activity, passes.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).injectTypePickerDialogFragment();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware wrapper, so views inflated here can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
    
    // Wraps the host context once so that lookups go through the fragment's component.
    public final void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // With no host context and the flag false, this returns null; otherwise it returns the
        // cached wrapper, even after the host context has become null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }
    
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
