package preferences.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import com.cyleto.zina.tv.preferences.ui.PreferencesFragment;

import gf.f_2;
import gf.g_2;

import z3.a0_2;

/**
 * Base for preferences fragments that builds the component manager on first need and injects once
 * per fragment instance.
 */
public abstract class PreferencesBaseFragment<VB extends ViewBinding, VM extends ViewModel>
    extends BaseFragment<VB, VM> implements if_.b_2
{
    public g_2 componentManager;
    public boolean contextReady;
    public volatile f_2 componentSupplier;
    public final Object lock;
    public boolean injected;

    /**
     * Builds the wrapping context once; later calls keep the first one.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new g_2(super.getContext(), this);
            this.contextReady = df.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        this.mCalled = true;
        final g_2 componentManager = this.componentManager;
        // A second attach is allowed only with the same activity the component manager wraps.
        final boolean b = componentManager == null || f_2.b(componentManager) == activity;
        a0_2.c(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // The injected flag keeps both onAttach paths from injecting twice.
        if (!this.injected) {
            this.injected = true;
            final InjectableFragment injector = (InjectableFragment)this.e();
            // Casting here makes this base usable only by PreferencesFragment; any other subclass
            // fails with ClassCastException.
            final PreferencesFragment fragment = (PreferencesFragment)this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater q = super.onGetLayoutInflater(bundle);
        return q.cloneInContext((Context)new g_2(q, this));
    }

    @Override
    public final Object e() {
        // Double-checked locking: componentSupplier is volatile so the built instance is seen by
        // other threads.
        if (this.componentSupplier == null) {
            synchronized (this.lock) {
                if (this.componentSupplier == null) {
                    this.componentSupplier = new f_2(this);
                }
            }
        }
        return this.componentSupplier.e();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            final InjectableFragment injector = (InjectableFragment)this.e();
            final PreferencesFragment fragment = (PreferencesFragment)this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ff.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, and after that hands out the wrapping context instead of the
        // raw one.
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
