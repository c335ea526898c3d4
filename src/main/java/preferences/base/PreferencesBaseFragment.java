/*
 * Hilt-style base for the preferences fragment. It wraps the fragment's context in a
 * component-manager ContextWrapper and builds the FragmentComponentManager lazily. It injects
 * once, on the first onAttach of either overload; the injected flag keeps the two overloads from
 * injecting twice. getContext and onGetLayoutInflater both hand out that wrapper, so views and
 * lookups made through the fragment see the injected component.
 */
package preferences.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import com.cyleto.zina.tv.preferences.ui.PreferencesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class PreferencesBaseFragment<VB extends ViewBinding, VM extends ViewModel>
    extends BaseFragment<VB, VM> implements GeneratedComponentManager<Object>
{
    public ContextWrapper componentManager;
    public boolean contextReady;
    public volatile FragmentComponentManager componentSupplier;
    public final Object lock;
    public boolean injected;

    /**
     * Creates the wrapper only once. contextReady records whether the get-context fix is disabled,
     * which later lets getContext keep returning the wrapper after the base context is gone.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentManager = this.componentManager;
        // On the first attach there is no wrapper yet, so the check passes; after that, the
        // wrapper's activity must be the one being attached, or checkState throws.
        final boolean sameActivity = componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            final PreferencesFragmentInjector injector = (PreferencesFragmentInjector)this.generatedComponent();
            final PreferencesFragment fragment = (PreferencesFragment)this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper gives inflated views the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field is read without the lock, and only a null
        // value takes the lock and checks again, so concurrent callers build a single manager.
        if (this.componentSupplier == null) {
            synchronized (this.lock) {
                if (this.componentSupplier == null) {
                    this.componentSupplier = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentSupplier.generatedComponent();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            final PreferencesFragmentInjector injector = (PreferencesFragmentInjector)this.generatedComponent();
            final PreferencesFragment fragment = (PreferencesFragment)this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null is returned only when the base context is null and contextReady is false.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }

    public PreferencesBaseFragment() {
        this.lock = new Object();
        this.injected = false;
    }
}
