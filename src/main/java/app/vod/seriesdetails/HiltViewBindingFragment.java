package app.vod.seriesdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cyleto.ui.vod.series.detail.SeriesDetailsFragment;

import fragments.BaseBindingFragment;

import j1.t0_2;
import j1.v0_2;

import z3.a0_2;

public abstract class HiltViewBindingFragment<VB extends e2.a_2, VM extends t0_2>
        extends BaseBindingFragment<VB, VM>
        implements if_.b_2 {
    
    public volatile gf.f_2 componentManager;
    
    public final Object componentLock = new Object();
    
    public gf.g_2 componentContext;
    
    public boolean contextInjected;
    
    public boolean injected = false;
    
    // Wraps the host context once so that lookups go through the fragment's component.
    private void initContext() {
        if (componentContext == null) {
            // Built once and reused; later calls keep the first wrapped host context.
            componentContext = new gf.g_2(super.q(), this);
            contextInjected = df.a_2.a(super.q());
        }
    }
    
    @Override
    public final void L(final Context context) {
        super.L(context);
        initContext();
        // Guarded so that the two attach paths inject only once.
        if (!injected) {
            injected = true;
            ((SeriesDetailsInjector) e()).inject((SeriesDetailsFragment) this);
        }
    }
    
    @Override
    public final void K(final Activity activity) {
        I = true;
        // Rejects a reattach to a different activity, since the wrapped context belongs to the
        // first one.
        a0_2.c(
                componentContext == null || gf.f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((SeriesDetailsInjector) e()).inject((SeriesDetailsFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater Q(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.Q(savedInstanceState);
        // Inflation goes through a context that routes lookups to the fragment's component.
        return inflater.cloneInContext(new gf.g_2(inflater, this));
    }
    
    @Override
    public final v0_2.b_2 l() {
        return ff.a_2.a(
                this,
                super.l());
    }
    
    @Override
    public final Context q() {
        // While detached this returns null, unless the host context was injected.
        if (super.q() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }
    
    @Override
    public final Object e() {
        // The volatile field with a lock lets the manager be created exactly once under concurrent
        // calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new gf.f_2(this);
                }
            }
        }
        return componentManager.e();
    }
}
