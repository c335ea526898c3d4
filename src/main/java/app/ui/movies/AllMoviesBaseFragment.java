/*
 * Applies the Hilt attach pattern to a generic VOD list fragment. It wraps the host context once,
 * builds the fragment component lazily and calls the all-movies injector on the first attach only.
 * getContext, the layout inflater and the default view model factory all go through that
 * component. Both onAttach overloads share one injected flag, so whichever runs first does the
 * injection.
 */
package app.ui.movies;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.cyleto.ui.vod.movies.all.AllMoviesFragment;

import content.VodItem;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import viewmodel.BaseViewModel;

import vod.VodFragment;


public abstract class AllMoviesBaseFragment<T extends VodItem, VM extends BaseViewModel<T>> extends VodFragment<T, VM> implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by initComponentContext and then kept for the fragment's lifetime.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContext;
    /**
     * Stays true after the first injection, so a later attach skips the injector.
     */
    public boolean injected = false;
    /**
     * Read outside the lock in generatedComponent, so it must be volatile for the double-checked
     * creation to publish a complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object() ;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A repeat attach must come from the same activity that the existing wrapper belongs to;
        // otherwise the state check throws.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            // The flag is set before the injector runs, so the other onAttach overload sees it and
            // does not inject again.
            injected = true;
            AllMoviesFragmentInjector injector = (AllMoviesFragmentInjector) generatedComponent();
            // the cast fails fast if this is not an AllMoviesFragment
            AllMoviesFragment fragment = (AllMoviesFragment) this;
            injector.injectAllMoviesFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the inflater's own context with this fragment's component.
        return (LayoutInflater) inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only when no manager exists yet, and the second check inside stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent() ;
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so both reflect the context
        // present at that time.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // This overload can run alongside onAttach(Activity) for the same attach; the shared flag
        // keeps injection to one run.
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            AllMoviesFragmentInjector injector = (AllMoviesFragmentInjector) generatedComponent();
            // the cast fails fast if this is not an AllMoviesFragment
            AllMoviesFragment fragment = (AllMoviesFragment) this;
            injector.injectAllMoviesFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // Hilt's factory wraps the default one, so view models for this fragment are created
        // through its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while the base context is absent, unless the fix flag was disabled when the
        // wrapper was built.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }


}
