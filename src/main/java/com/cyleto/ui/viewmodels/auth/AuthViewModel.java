/*
 * Holds two observable state pairs for authentication screens, each seeded with the shared
 * UiState.IdleState instance. In each pair, one source object is stored directly as an m0_2 and,
 * after passing through of.a_2.b, as a b0_2, so both fields come from the same source.
 */
package com.cyleto.ui.viewmodels.auth;

import f0.b_2;

import androidx.lifecycle.ViewModel;

import app.datastore.DataStore;

import app.login.ResponseRepository;

import app.remote.RemoteApi;

import app.security.keystore.EncryptedPreferenceStore;

import app.ui.state.UiState;

import rg.b0_2;
import rg.m0_2;
import rg.z_2;

import kotlin.jvm.internal.Intrinsics;

public final class AuthViewModel extends ViewModel {
    public final ResponseRepository loginRepository;
    public final DataStore dataStore;
    public final m0_2 responseState;
    public final b0_2 responseFlow;
    public final m0_2 loginState;
    public final b0_2 loginFlow;

    public AuthViewModel(RemoteApi responseRepository, ResponseRepository loginRepository, DataStore dataStore, EncryptedPreferenceStore authKeyStore) {
        // Each of the four dependencies must be non-null; a null argument throws at construction,
        // naming the offending parameter.
        Intrinsics.checkNotNullParameter(responseRepository, "responseRepository");
        Intrinsics.checkNotNullParameter(loginRepository, "loginRepository");
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(authKeyStore, "authKeyStore");
        this.loginRepository = loginRepository;
        this.dataStore = dataStore;
        UiState.IdleState idleState = UiState.IdleState.instance;
        z_2 simpleResponseSource = b_2.a(idleState);
        responseState = (m0_2) simpleResponseSource;
        responseFlow = (b0_2) of.a_2.b(simpleResponseSource);
        z_2 loginResultSource = b_2.a(idleState);
        loginState = (m0_2) loginResultSource;
        loginFlow = (b0_2) of.a_2.b(loginResultSource);
    }
}
