package allseries;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cyleto.ui.vod.series.all.AllSeriesFragment;

import fragment.BaseFragment;

import gf.f_2;
import gf.g_2;

import j1.v0_2;

import q9.h_2;

import viewmodel.BaseViewModel;

import z3.a0_2;

/**
 * Base for the all-series fragment that lazily builds its component and wraps the host context so
 * injection can reach it.
 */
public abstract class HiltComponentFragment<T extends h_2, VM extends BaseViewModel<T>> extends BaseFragment<T, VM> implements if_.b_2 {
    public boolean injected = false;

    public g_2 componentContext;
    public boolean isHiltAwareContext;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public HiltComponentFragment() {
        super();
    }

    /**
     * Double-checked locking: componentManager is volatile, so at most one f_2 is built even when
     * several threads race here.
     */
    @Override
    public final Object e() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);

                }
            }
        }
        return componentManager.e();
    }

    /**
     * Runs only once; later calls keep the first wrapped context, and the Hilt-aware check is
     * taken from the unwrapped context.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            Context context = super.q();
            componentContext = new g_2(context, this);
            isHiltAwareContext = df.a_2.a(super.q());
        }
    }

    @Override
    public final Context q() {
        // Before attach there is no context, so null is returned instead of building a wrapper
        // around nothing.
        if (super.q() == null && !isHiltAwareContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    /**
     * Both attach paths share the injected flag, so injection happens once even if both run.
     */
    @Override
    public final void L(Context context) {
        super.L(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            SeriesFragmentInjector injector = (SeriesFragmentInjector) e();
            // Only AllSeriesFragment may extend this class; the cast fails for any other subclass.
            AllSeriesFragment fragment = (AllSeriesFragment) this;
            injector.injectAllSeriesFragment();
        }
    }

    /**
     * Fails if the fragment is re-attached to a different activity than the one its wrapped
     * context came from.
     */
    @Override
    public final void K(final Activity activity) {
        I = true;
        g_2 baseContext = componentContext;
        a0_2.c(
                baseContext == null
                        || f_2.b(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initComponentContext();
        if (!injected) {
            injected = true;
            SeriesFragmentInjector injector = (SeriesFragmentInjector) e();
            AllSeriesFragment fragment = (AllSeriesFragment) this;
            injector.injectAllSeriesFragment();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        // Views inflated from this inflater see the wrapped context rather than the raw one.
        LayoutInflater inflater = super.Q(savedInstanceState);
        return inflater.cloneInContext(new g_2(inflater, this));
    }

    /**
     * Wraps the default view-model factory so view models can be created through the component.
     */
    @Override
    public final v0_2.b_2 l() {
        return ff.a_2.a(this, super.l());
    }

}
