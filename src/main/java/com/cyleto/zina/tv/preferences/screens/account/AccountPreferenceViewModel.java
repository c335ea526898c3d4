/*
 * Holds the account screen's preference list in a state flow and toggles the enabled state of its
 * re-login entry. The constructor seeds the mutable flow with PreferenceDefaults.initialItems and
 * then calls changeReLoginState(true), so the first update is already queued when the view model
 * is created. Each toggle launches a coroutine in the view-model scope on the dispatcher returned
 * by the provider. That coroutine finds the item keyed "re_login_action", passes the current list
 * and the flag to that item's switchedIn, and swaps the returned list into the flow. Observers get
 * only the read-only items view.
 */
package com.cyleto.zina.tv.preferences.screens.account;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import defaults.PreferenceDefaults;

import provider.Provider;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModel;

import logging.Logger;

import model.PreferenceItem;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

public final class AccountPreferenceViewModel extends ViewModel {
    public final Provider dispatchers;
    public final MutableStateFlow<List<PreferenceItem>> mutableItems;
    /**
     * Read-only view of mutableItems handed to observers, so only this class can replace the list.
     */
    public final StateFlow<List<PreferenceItem>> items;

    public AccountPreferenceViewModel(Provider dispatchers) {
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.dispatchers = dispatchers;
        this.mutableItems = StateFlowKt.MutableStateFlow(PreferenceDefaults.initialItems);
        this.items = FlowKt.asStateFlow(this.mutableItems);
        // Runs after both flows are assigned, because the launched coroutine reads mutableItems.
        changeReLoginState(true);
    }

    /**
     * Logs the request and returns at once; the list changes later on the coroutine, so a caller
     * reading items straight after may still see the old list.
     */
    public final void changeReLoginState(boolean enabled) {
        Logger.log("changeReLoginState: " + enabled);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.provide(), CoroutineStart.DEFAULT, new ChangeReLoginStateBlock(enabled, null));
    }

    /**
     * Coroutine body for one toggle. create copies the captured flag into a fresh instance, and
     * invokeSuspend does the whole update without suspending.
     */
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
            kotlin.ResultKt.throwOnFailure(obj);
            // Builds a new list holding a new re-login item, so the state flow emits it.
            List currentItems = AccountPreferenceViewModel.this.mutableItems.getValue();
            // Linear search for the first item whose key equals "re_login_action"; if none
            // matches, reLoginItem ends null and the list read above is stored unchanged.
            Iterator it = currentItems.iterator();
            Object reLoginItem;
            while (true) {
                if (!it.hasNext()) {
                    reLoginItem = null;
                    break;
                }
                reLoginItem = it.next();
                if (Intrinsics.areEqual(((PreferenceItem) reLoginItem).key, "re_login_action")) {
                    break;
                }
            }
            PreferenceItem reLoginPreference = (PreferenceItem) reLoginItem;
            if (reLoginPreference != null) {
                currentItems = reLoginPreference.switchedIn(currentItems, this.enabled);
            }
            // Store the list back into the state flow
            MutableStateFlow itemsState = AccountPreferenceViewModel.this.mutableItems;
            Object previousItems;
            // Reads the current value and retries compareAndSet until it succeeds, so the store
            // always wins; it writes the list computed from the earlier read even if another
            // update landed in between.
            do {
                previousItems = itemsState.getValue();
            } while (!itemsState.compareAndSet(previousItems, currentItems));
            return Unit.INSTANCE;
        }
    }
}
