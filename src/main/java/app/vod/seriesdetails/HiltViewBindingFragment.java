/*
 * Generic base for view-binding fragments that joins each instance to a dependency-injection
 * component. The first attach wraps the host context, builds the component lazily and injects
 * through SeriesDetailsInjector. Context, inflation and the default ViewModel factory all go
 * through that component. Injection casts this to SeriesDetailsFragment, so any other subclass
 * fails with a ClassCastException on attach.
 */
package app.vod.seriesdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cyleto.ui.vod.series.detail.SeriesDetailsFragment;

import base.BaseFragment;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltViewBindingFragment<VB extends ViewBinding, VM extends ViewModel>
        extends BaseFragment<VB, VM>
        implements GeneratedComponentManager<Object> {
    
    /**
     * Created lazily by generatedComponent; volatile for the unlocked first check of
     * double-checked locking.
     */
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    public ContextWrapper componentContext;
    
    /**
     * Set from isFragmentGetContextFixDisabled when the wrapper is built; when true, getContext
     * keeps returning the wrapper after the host context becomes null.
     */
    public boolean disableGetContextFix;
    
    public boolean injected = false;
    
    // Wraps the host context once so that lookups go through the fragment's component.
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContext();
        // The injected flag makes repeated attach calls inject only once per instance.
        if (!injected) {
            injected = true;
            ((SeriesDetailsInjector) generatedComponent()).inject((SeriesDetailsFragment) this);
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Fails if an earlier attach wrapped a different activity, which is the case the message
        // describes as a retained fragment.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((SeriesDetailsInjector) generatedComponent()).inject((SeriesDetailsFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated by this fragment can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels created for this fragment can receive
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }
    
    @Override
    public final Object generatedComponent() {
        // Checks once without the lock, then again inside it, so two threads cannot each create a
        // manager.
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
