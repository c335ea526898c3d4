package com.cyleto.zina.tv.preferences.screens.account;

import continuations.Continuation;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import defaults.PreferenceDefaults;

import provider.Provider;

import extensions.FlowExtensions;

import flow.MutableFlow;
import flow.MutableStateFlow;
import flow.StateFlow;

import functions.Function2;

import intrinsics.Intrinsics;

import java.util.Iterator;
import java.util.List;

import launcher.Launcher;

import lifecycle.ViewModel;

import logging.Logger;

import model.PreferenceItem;

import runtime.Unit;

import scopes.CoroutineScope;

import stateflow.StateFlows;

import support.KotlinSupport;

/**
 * Holds the account preference list in a state flow; the public items view is read-only and
 * mutableItems is the only writer.
 */
public final class AccountPreferenceViewModel extends ViewModel {
    public final Provider dispatchers;
    public final MutableStateFlow<List<PreferenceItem>> mutableItems;
    public final StateFlow<List<PreferenceItem>> items;

    public AccountPreferenceViewModel(Provider dispatchers) {
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.dispatchers = dispatchers;
        PreferenceDefaults preferenceDefaults = PreferenceDefaults.INSTANCE;
        // Starts from PreferenceDefaults.initialItems, so the list instance exposed at
        // construction is that shared default list.
        MutableFlow autoBoxCollection = StateFlows.mutableStateFlow(PreferenceDefaults.initialItems);
        this.mutableItems = (MutableStateFlow) autoBoxCollection;
        this.items = (StateFlow) FlowExtensions.asStateFlow(autoBoxCollection);
        // Runs once per construction, so the re-login entry is enabled on every new view model
        // before any caller changes it.
        changeReLoginState(true);
    }

    public final void changeReLoginState(boolean enabled) {
        Logger.log("changeReLoginState: " + enabled);
        // Runs the update on the dispatcher from the provider inside the view model scope, so it
        // is cancelled when the view model is cleared.
        Launcher.launch(KotlinSupport.getViewModelScope(this), this.dispatchers.provide(), 0, new ChangeReLoginStateBlock(enabled, null), 2);
    }

    @DebugMetadata(c = "com.cyleto.zina.tv.preferences.screens.account.AccountPreferenceViewModel$changeReLoginState$1", f = "AccountPreferenceViewModel.kt", l = {}, m = "invokeSuspend")
    class ChangeReLoginStateBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final boolean enabled;

        ChangeReLoginStateBlock(boolean enabled, Continuation<? super Object> continuation) {
            super(2, (Continuation) continuation);
            this.enabled = enabled;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new ChangeReLoginStateBlock(enabled, (Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((ChangeReLoginStateBlock) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            KotlinSupport.throwOnFailure(obj);
            // Edits the item inside the current list in place rather than building a new list.
            List currentItems = (List) AccountPreferenceViewModel.this.mutableItems.getValue();
            Iterator it = currentItems.iterator();
            Object reLoginItem;
            while (true) {
                if (!it.hasNext()) {
                    reLoginItem = null;
                    break;
                }
                reLoginItem = it.next();
                // Only the first item keyed "re_login_action" is changed; if none exists the list
                // is stored back unchanged.
                if (Intrinsics.areEqual(((PreferenceItem) reLoginItem).key, "re_login_action")) {
                    break;
                }
            }
            PreferenceItem preferenceItem2 = (PreferenceItem) reLoginItem;
            if (preferenceItem2 != null) {
                preferenceItem2.enabled = this.enabled;
            }
            // Store the list back into the state flow
            MutableStateFlow mutableStateFlowOf = AccountPreferenceViewModel.this.mutableItems;
            Object instance;
            do {
                instance = mutableStateFlowOf.getValue();
            } while (!mutableStateFlowOf.compareAndSet(instance, currentItems));
            return Unit.INSTANCE;
        }
    }
}
