package account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BaseFragment;

import com.cyleto.ui.account.AccountFragment;

import if_.b_2;

import j1.t0_2;
import j1.v0_2;

import z3.a0_2;

/**
 * Builds the dependency component lazily and injects the account fragment once, on whichever
 * attach callback comes first.
 */
public abstract class InjectableFragment<VB extends e2.a_2, VM extends t0_2> extends BaseFragment<VB, VM> implements b_2 {
    public volatile gf.f_2 generatedComponent;
    public final Object componentLock = new Object();
    public gf.g_2 componentManager;
    public boolean contextReady;
    public boolean injected = false;

    private void createComponentManager() {
        if (componentManager == null) {
            componentManager = new gf.g_2(super.q(), this);
            contextReady = df.a_2.a(super.q());
        }
    }

    @Override
    public final void K(Activity activity) {
        I = true;
        gf.g_2 manager = componentManager;
        // The fragment must not be attached again to a different activity, because the component
        // manager is tied to the first context.
        a0_2.c((manager == null || gf.f_2.b(manager) == activity),
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        createComponentManager();
        // The injected flag keeps the two attach paths from injecting twice.
        if (!injected) {
            injected = true;
            ((AccountInjector) e()).inject((AccountFragment) this);
        }
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater cloned = super.Q(bundle);
        // Inflated views get a context wrapped around this fragment, so views can reach its
        // component.
        return cloned.cloneInContext(new gf.g_2(cloned, this));
    }

    @Override
    public final Object e() {
        // Double-checked locking; the volatile field makes the built component visible to other
        // threads.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new gf.f_2(this);
                }
            }
        }
        return generatedComponent.e();
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        createComponentManager();
        if (!injected) {
            injected = true;
            ((AccountInjector) e()).inject((AccountFragment) this);
        }
    }

    @Override
    public final v0_2.b_2 l() {
        return ff.a_2.a(this, super.l());
    }

    @Override
    public final Context q() {
        // Before attach there is no context, so this returns null instead of building a wrapper.
        if (super.q() == null && !contextReady) {
            return null;
        }
        createComponentManager();
        return componentManager;
    }}
