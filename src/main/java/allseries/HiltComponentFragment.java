/*
 * Base fragment that hooks Hilt injection into the all-series screen. On the first onAttach it
 * wraps the host context, lazily builds a fragment component, casts it to AllSeriesInjector and
 * runs injectAllSeriesFragment once. getContext and the layout inflater both hand out the wrapped
 * context, so inflated views see the component's context rather than the raw host. View models
 * come from Hilt's fragment factory, with the superclass factory as fallback. Both onAttach
 * overloads call initComponentContext before anything reads componentContext.
 */
package allseries;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cyleto.ui.vod.series.all.AllSeriesFragment;

import fragment.BaseFragment;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import content.VodItem;

import base.BaseViewModel;

public abstract class HiltComponentFragment<T extends VodItem, VM extends BaseViewModel<T>> extends BaseFragment<T, VM> implements GeneratedComponentManager<Object> {
    /**
     * Set to true before the injector runs. Both onAttach overloads check it, so injection happens
     * at most once for each instance.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public HiltComponentFragment() {
        super();
    }

    /**
     * Double-checked locking: componentManager is volatile, so at most one FragmentComponentManager is built even when
     * several threads race here.
     */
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

    /**
     * Runs only once; later calls keep the first wrapped context, and the get-context-fix flag is
     * taken from the unwrapped context.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Computed once, together with the wrapper, and never refreshed. getContext relies on
            // it once the host context goes null.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the host context is null and the flag is still false, so this returns
        // null. After detach it returns the old wrapper only if the flag read at init says the fix
        // is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // The cast holds because FragmentComponentBase implements AllSeriesInjector.
            AllSeriesInjector injector = (AllSeriesInjector) generatedComponent();
            // Only AllSeriesFragment may extend this class; the cast fails for any other subclass.
            AllSeriesFragment fragment = (AllSeriesFragment) this;
            injector.injectAllSeriesFragment();
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext = componentContext;
        // This passes on a first attach, when there is no wrapper yet, or when the wrapper's
        // activity is this same activity. Reattaching to a different activity throws
        // IllegalStateException.
        Preconditions.checkState(
                baseContext == null
                        || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initComponentContext();
        if (!injected) {
            injected = true;
            AllSeriesInjector injector = (AllSeriesInjector) generatedComponent();
            AllSeriesFragment fragment = (AllSeriesFragment) this;
            injector.injectAllSeriesFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a Hilt wrapper, so views inflated from it get a context tied
        // to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the view models it knows and hands any other class to the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
