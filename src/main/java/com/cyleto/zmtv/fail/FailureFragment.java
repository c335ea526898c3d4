package com.cyleto.zmtv.fail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import account.ActionClickListener;

import bindings.FailureBinding;

import callbacks.FailureNavigator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tv.zaiko.R;

import app.config.AppConfig;

import continuations.Continuation;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import dispatch.ClickDispatcher;

import fragments.BaseFragment;

import functions.Function2;

import handlers.ViewClickListener;

import intrinsics.Intrinsics;

import launcher.Launcher;

import lifecycle.LifecycleOwner;

import listeners.ApplicationInstanceProfileResources;

import navigation.ActionOnlyNavDirections;

import runtime.Unit;

import scopes.CoroutineScope;

import support.KotlinSupport;
import support.NavigationSupport;

import utils.LocaleUtils;

import viewmodels.FailureViewModel;

import views.ViewBinderUtil;

/**
 * Shown when startup fails; offers retry, exit, clear data and add URL actions and displays the
 * device MAC address.
 */
public final class FailureFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;
    public FailureBinding binding;
    public FailureViewModel viewModel;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent; the root is attached by the fragment framework when returned.
        View layoutInflate = inflater.inflate(R.layout.fragment_failure, (ViewGroup) null, false);
        // i tracks the id being looked up so the exception below names the first missing view.
        int i = R.id.add_url;
        ExtendedFloatingActionButton addUrl = (ExtendedFloatingActionButton) ViewBinderUtil.findChildView(layoutInflate, R.id.add_url);
        if (addUrl != null) {
            i = R.id.clear_data;
            ExtendedFloatingActionButton clearData = (ExtendedFloatingActionButton) ViewBinderUtil.findChildView(layoutInflate, R.id.clear_data);
            if (clearData != null) {
                i = R.id.exit;
                ExtendedFloatingActionButton exit = (ExtendedFloatingActionButton) ViewBinderUtil.findChildView(layoutInflate, R.id.exit);
                if (exit != null) {
                    i = R.id.fail_icon;
                    // The icon and text views are checked for presence but not kept in the
                    // binding.
                    ImageView imageView = (ImageView) ViewBinderUtil.findChildView(layoutInflate, R.id.fail_icon);
                    if (imageView != null) {
                        i = R.id.fail_text;
                        TextView textView = (TextView) ViewBinderUtil.findChildView(layoutInflate, R.id.fail_text);
                        if (textView != null) {
                            i = R.id.mac_address;
                            TextView macAddress = (TextView) ViewBinderUtil.findChildView(layoutInflate, R.id.mac_address);
                            if (macAddress != null) {
                                i = R.id.retry;
                                ExtendedFloatingActionButton retry = (ExtendedFloatingActionButton) ViewBinderUtil.findChildView(layoutInflate, R.id.retry);
                                if (retry != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflate;
                                    this.binding = new FailureBinding(constraintLayout, addUrl, clearData, exit, macAddress, retry);
                                    // Retry gets initial focus, making it the default action for
                                    // remote navigation.
                                    retry.requestFocus();
                                    AppConfig appConfig = AppConfig.instance;
                                    macAddress.setText(AppConfig.macAddress);
                                    this.viewModel = new FailureViewModel(new FailureNavigator(this));
                                    // The integer passed to each listener selects which action
                                    // that shared listener class runs.
                                    retry.setOnClickListener(new ActionClickListener(this, 3));
                                    exit.setOnClickListener(new ClickDispatcher(this, 4));
                                    clearData.setOnClickListener(new ApplicationInstanceProfileResources(this, 6));
                                    addUrl.setOnClickListener(new ViewClickListener(this, 7));
                                    FailureBinding failureBinding = this.binding;
                                    if (failureBinding != null) {
                                        ConstraintLayout root = failureBinding.root;
                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                        return root;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent from the layout; the message gives its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(layoutInflate.getResources().getResourceName(i)));
    }

    public final void retry() {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Launched in the view lifecycle scope, so the work is cancelled if the view is destroyed
        // first.
        Launcher.launch(LocaleUtils.getLifecycleScope(viewLifecycleOwner), null, 0, new RetryBlock(null), 3);
    }

    @DebugMetadata(c = "com.cyleto.zmtv.fail.FailureFragment$retry$1", f = "FailureFragment.kt", l = {}, m = "invokeSuspend")
    final class RetryBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        RetryBlock(Continuation<? super Object> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new RetryBlock((Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((RetryBlock) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            KotlinSupport.throwOnFailure(obj);
            FailureBinding failureBinding = FailureFragment.this.binding;
            if (failureBinding != null) {
                // Disables add URL to block a second action while navigation is under way.
                failureBinding.addUrl.setEnabled(false);
                ActionOnlyNavDirections actionOnlyNavDirections = new ActionOnlyNavDirections(R.id.action_global_splashFragment);
                // Pops the failure screen first so the splash screen replaces it instead of
                // stacking on top of it.
                NavigationSupport.findNavController(FailureFragment.this).popBackStack();
                NavigationSupport.findNavController(FailureFragment.this).navigate(actionOnlyNavDirections);
            } else {
                // binding is set in onCreateView, so retry before the view exists throws here.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            return Unit.INSTANCE;
        }
    }
}
