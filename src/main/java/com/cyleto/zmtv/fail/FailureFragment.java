/*
 * Builds the failure screen with retry, exit, clear-data and manual-URL buttons and shows the
 * device MAC address. onCreateView inflates the layout and resolves each required child view in a
 * fixed order, throwing with the name of the first one missing. It then builds the binding,
 * focuses Retry, and creates a FailureViewModel that is given a FailureNavigator wrapping this
 * fragment. Clicks go to the view model, the activity or the manual-URL dialog. retry() launches a
 * coroutine on the view lifecycle that disables add-URL, pops the back stack and navigates to the
 * splash destination. It reads the binding, so onCreateView must have run first.
 */
package com.cyleto.zmtv.fail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.FailureBinding;

import callbacks.FailureNavigator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tv.zaiko.R;

import app.config.AppConfig;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.LifecycleOwner;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import androidx.navigation.fragment.NavHostFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import viewmodels.FailureViewModel;

import androidx.viewbinding.ViewBindings;

public final class FailureFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    public FailureBinding binding;
    public FailureViewModel viewModel;
    /**
     * A single dialog instance per fragment, reused for every click on the add-URL button.
     */
    public final ManualUrlDialog manualUrlProviderDialog = new ManualUrlDialog();

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with a null parent and attachToRoot false, so container plays no part in the
        // root's layout parameters.
        View view = inflater.inflate(R.layout.fragment_failure, (ViewGroup) null, false);
        // missingId tracks the id being looked up so the exception below names the first missing view.
        int missingId = R.id.add_url;
        // Example: if add_url is found but clear_data is not, missingId already holds
        // R.id.clear_data when the nested checks fall through to the throw at the end.
        ExtendedFloatingActionButton addUrl = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.add_url);
        if (addUrl != null) {
            missingId = R.id.clear_data;
            ExtendedFloatingActionButton clearData = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.clear_data);
            if (clearData != null) {
                missingId = R.id.exit;
                ExtendedFloatingActionButton exit = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.exit);
                if (exit != null) {
                    missingId = R.id.fail_icon;
                    // fail_icon and fail_text must exist or inflation fails, even though the
                    // binding is built without them.
                    ImageView failIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.fail_icon);
                    if (failIcon != null) {
                        missingId = R.id.fail_text;
                        TextView failText = (TextView) ViewBindings.findChildViewById(view, R.id.fail_text);
                        if (failText != null) {
                            missingId = R.id.mac_address;
                            TextView macAddress = (TextView) ViewBindings.findChildViewById(view, R.id.mac_address);
                            if (macAddress != null) {
                                missingId = R.id.retry;
                                ExtendedFloatingActionButton retry = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.retry);
                                if (retry != null) {
                                    // The cast requires the layout's root to be a
                                    // ConstraintLayout; any other root type throws
                                    // ClassCastException.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    this.binding = new FailureBinding(constraintLayout, addUrl, clearData, exit, macAddress, retry);
                                    retry.requestFocus();
                                    macAddress.setText(AppConfig.macAddress);
                                    // A new view model is made on every onCreateView, each with a
                                    // navigator wrapping this fragment.
                                    this.viewModel = new FailureViewModel(new FailureNavigator(this));
                                    retry.setOnClickListener(v -> viewModel.retry());
                                    exit.setOnClickListener(v -> requireActivity().finish());
                                    clearData.setOnClickListener(v -> viewModel.clearData(requireContext()));
                                    // Uses the child fragment manager, so the dialog is owned by
                                    // this fragment rather than by the activity.
                                    addUrl.setOnClickListener(v -> manualUrlProviderDialog.open(getChildFragmentManager()));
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
        // Reached when any lookup returns null; the message carries the resource name of whichever
        // id missingId held at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
     * first; EmptyCoroutineContext keeps lifecycleScope's own main-thread dispatcher.
     */
    public final void retry() {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RetryBlock(null));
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
            ResultKt.throwOnFailure(obj);
            FailureBinding failureBinding = FailureFragment.this.binding;
            if (failureBinding != null) {
                // Disables add-URL first, so the dialog cannot be opened while the navigation
                // below is under way.
                failureBinding.addUrl.setEnabled(false);
                ActionOnlyNavDirections actionOnlyNavDirections = new ActionOnlyNavDirections(R.id.action_global_splashFragment);
                // Pops the top back-stack entry before navigating with the global splash action,
                // rather than pushing splash on top of the current stack.
                NavHostFragment.findNavController(FailureFragment.this).popBackStack();
                NavHostFragment.findNavController(FailureFragment.this).navigate(actionOnlyNavDirections);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            return Unit.INSTANCE;
        }
    }
}
