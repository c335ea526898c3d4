/*
 * Adds Hilt dependency injection to a shared VOD fragment. On attach it wraps the fragment's
 * context in a component-aware ContextWrapper and injects the fragment once through
 * MainSeriesInjector, using a lazily built FragmentComponentManager. getContext and the layout
 * inflater hand out the wrapped context, and the view-model factory is routed through Hilt's
 * default factories. The casts to MainSeriesFragment mean any other subclass fails with
 * ClassCastException when attached.
 */
package mainseries;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.categories.CategoriesViewModel;
import app.categories.SharedMainVodFragment;

import com.cyleto.ui.vod.series.main.MainSeriesFragment;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<VB extends ViewBinding, VM extends CategoriesViewModel> extends SharedMainVodFragment<VB, VM> implements GeneratedComponentManager<Object> {

    /**
     * Null until initComponentManager runs on first attach, then reused for the fragment's life,
     * which is why later attaches must come from the same activity.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked first read in generatedComponent sees a fully constructed holder.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    /**
     * Shared by both onAttach overloads so injection happens at most once per instance.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Throws IllegalStateException when the fragment is attached to a different activity than
        // before, since the existing wrapper was built around the earlier context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The flag is set before injecting, so whichever onAttach overload runs first injects once and the
        // other skips.
        if (!this.injected) {
            this.injected = true;
            ((MainSeriesInjector) generatedComponent()).injectMainSeriesFragment((MainSeriesFragment) this);
        }
    }

    // Creates the context wrapper once the base context is known.
    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once together with the wrapper; getContext consults this flag on every call.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((MainSeriesInjector) generatedComponent()).injectMainSeriesFragment((MainSeriesFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // When the base context is gone and the fix is not disabled, returns null rather than the
        // wrapper, so callers after detach see no context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater in a fresh component-aware context on each call, so views inflated by
        // this fragment resolve Hilt bindings from this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    // Lazily creates the component holder with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's helper, and the factory it returns is the one
        // this fragment's view models are created with.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
