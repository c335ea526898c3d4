/*
 * Hilt base for fragments: it wraps the fragment's context and layout inflater in Hilt's component
 * context and injects the fragment once, on its first attach. The component manager is created
 * lazily under a lock and then reused. Both onAttach overloads run the same initialize-then-inject
 * sequence, keyed on the injected flag. Injection casts this to AccountFragment and the component
 * to AccountInjector, so the concrete fragment must be an AccountFragment.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BaseFragment;

import com.cyleto.ui.account.AccountFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class InjectableFragment<VB extends ViewBinding, VM extends ViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Captured together with the context wrapper; while it is false, getContext returns null when
     * the fragment has no base context.
     */
    public boolean getContextFixDisabled;
    /**
     * Guards against a second injection when onAttach runs again.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper only on the first call, so later attaches and getContext calls reuse it.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = componentContext;
        // If a wrapper already exists for a different activity, this throws IllegalStateException,
        // which stops a retained fragment from keeping the old activity's context.
        Preconditions.checkState((manager == null || FragmentComponentManager.findActivity(manager) == activity),
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((AccountInjector) generatedComponent()).inject((AccountFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloned = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt context wrapper, so views inflated by this fragment see
        // the fragment's component.
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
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

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((AccountInjector) generatedComponent()).inject((AccountFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        // Returns the wrapper rather than the raw context, so callers get the Hilt component
        // context.
        initializeComponentContext();
        return componentContext;
    }}
