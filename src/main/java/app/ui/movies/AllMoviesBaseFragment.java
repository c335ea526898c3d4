package app.ui.movies;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.cyleto.ui.vod.movies.all.AllMoviesFragment;

import content.VodItem;

import gf.f_2;
import gf.g_2;

import viewmodel.BaseViewModel;

import vod.VodFragment;

import z3.a0_2;

/**
 * Mirrors InjectableFragment: the same lazy component manager, wrapped context and one-time
 * injection.
 */
public abstract class AllMoviesBaseFragment<T extends VodItem, VM extends BaseViewModel<T>> extends VodFragment<T, VM> implements if_.b_2 {
    public g_2 componentContext;
    public boolean disableGetContext;
    public boolean injected = false;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object() ;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        g_2 componentContext = this.componentContext;
        // Rejects a re-attach to a different activity, since the cached component context still
        // wraps the first one.
        a0_2.c(componentContext == null || f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The flag stops a second injection when both onAttach overloads run.
        if (!injected) {
            injected = true;
            AllMoviesFragmentInjector injector = (AllMoviesFragmentInjector) e();
            // the cast fails fast if this is not an AllMoviesFragment
            AllMoviesFragment fragment = (AllMoviesFragment) this;
            // The injector is called with no argument; the cast above serves only as a type check.
            injector.injectAllMoviesFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return (LayoutInflater) inflater.cloneInContext(new g_2(inflater, this));
    }

    @Override
    public final Object e() {
        // Double-checked locking on the volatile field, so only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.e() ;
    }

    public final void initComponentContext() {
        // Initialised once; both the context and the disable flag are taken from the first attach.
        if (componentContext == null) {
            componentContext = new g_2(super.getContext(), this);
            disableGetContext = df.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            AllMoviesFragmentInjector injector = (AllMoviesFragmentInjector) e();
            // the cast fails fast if this is not an AllMoviesFragment
            AllMoviesFragment fragment = (AllMoviesFragment) this;
            injector.injectAllMoviesFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return ff.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // While detached, returns null unless disableGetContext was set at init.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }


}
