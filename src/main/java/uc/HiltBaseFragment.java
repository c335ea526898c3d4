package uc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.categories.CategoriesViewModel;
import app.categories.SharedMainVodFragment;

import com.cyleto.ui.vod.series.main.MainSeriesFragment;

import gf.f_2;
import gf.g_2;

import j1.v0_2;

import z3.a0_2;

public abstract class HiltBaseFragment<VB extends e2.a_2, VM extends CategoriesViewModel> extends SharedMainVodFragment<VB, VM> implements if_.b_2 {

    public g_2 componentManager;
    public boolean disableGetContextFix;
    public volatile f_2 generatedComponentHolder;
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final void K(Activity activity) {
        this.I = true;
        g_2 contextWrapper = this.componentManager;
        // A retained fragment reattached to a new activity would keep a wrapper over the old one,
        // so a differing context fails this check.
        a0_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The flag is set before injecting, so whichever of K or L runs first injects once and the
        // other skips.
        if (!this.injected) {
            this.injected = true;
            ((SeriesFragmentInjector) e()).injectMainSeriesFragment((MainSeriesFragment) this);
        }
    }

    // Creates the context wrapper once the base context is known.
    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Built once and reused; later attaches keep the first base context, which the check
            // above enforces.
            this.componentManager = new g_2(super.q(), this);
            this.disableGetContextFix = df.a_2.a(super.q());
        }
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((SeriesFragmentInjector) e()).injectMainSeriesFragment((MainSeriesFragment) this);
        }
    }

    @Override
    public final Context q() {
        // Before attach the base context is null; unless the fix is disabled, return null rather
        // than building a wrapper with no context.
        if (super.q() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater result = super.Q(savedInstanceState);
        // Inflated views receive the wrapped context so they can reach the fragment's component.
        return result.cloneInContext(new g_2(result, this));
    }

    // Lazily creates the component holder with double-checked locking.
    @Override
    public final Object e() {
        // The volatile field lets the unlocked first read see a fully built holder; the second
        // check inside the lock stops two threads each creating one.
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new f_2(this);
                }
            }
        }
        return this.generatedComponentHolder.e();
    }

    @Override
    public final v0_2.b_2 l() {
        return ff.a_2.a(this, super.l());
    }
}
