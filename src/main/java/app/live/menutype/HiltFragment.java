package app.live.menutype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dialogs.BaseDialogFragment;

import gf.g_2;

import j1.v0_2;

import z3.a0_2;

public abstract class HiltFragment extends BaseDialogFragment implements if_.b_2 {
    public volatile gf.f_2 componentManager;
    
    public final Object componentLock = new Object();
    
    public g_2 componentContext;
    
    public boolean contextInjected;
    
    public boolean injected = false;
    
    @Override
    public final void L(final Context context) {
        super.L(context);
        initContext();
        // The injected flag makes injection run at most once, even though both attach paths reach
        // this point.
        if (!injected) {
            injected = true;
            ((Injector) e()).injectTypePickerDialogFragment();
        }
    }
    
    @Override
    public final void K(final Activity activity) {
        I = true;
        // A second attach must carry the activity that the wrapped context was built from; a
        // retained fragment fails here.
        a0_2.c(
                componentContext == null || gf.f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((Injector) e()).injectTypePickerDialogFragment();
        }
    }
    
    @Override
    public final LayoutInflater Q(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.Q(savedInstanceState);
        // Inflaters cloned this way resolve views through the fragment's component context.
        return inflater.cloneInContext(new g_2(inflater, this));
    }
    
    @Override
    public final v0_2.b_2 l() {
        return ff.a_2.a(
                this,
                super.l());
    }
    
    // Wraps the host context once so that lookups go through the fragment's component.
    public final void initContext() {
        if (componentContext == null) {
            componentContext = new g_2(super.q(), this);
            contextInjected = df.a_2.a(super.q());
        }
    }
    
    @Override
    public final Context q() {
        // Returns null while detached, unless the host context was marked as injected when it was
        // wrapped.
        if (super.q() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }
    
    @Override
    public final Object e() {
        // Double-checked locking on the volatile field creates the component manager only once
        // across threads.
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
