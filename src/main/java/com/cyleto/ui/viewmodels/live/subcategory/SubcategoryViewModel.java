/*
 * Keeps the selected category state and the selected subcategory value for the live section. Each
 * MutableStateFlow is exposed through a read-only StateFlow view created by asStateFlow.
 */
package com.cyleto.ui.viewmodels.live.subcategory;

import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.ViewModel;

import app.keyboard.remote.KeyboardRemoteSource;

import app.ui.state.UiState;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class SubcategoryViewModel extends ViewModel {
    public final KeyboardRemoteSource repository;
    /**
     * Writable side of the category state; updates here reach collectors of selectedCategoryFlow,
     * since asStateFlow wraps this same flow.
     */
    public final MutableStateFlow<UiState> selectedCategory;
    public final StateFlow<UiState> selectedCategoryFlow;
    public final MutableStateFlow<Integer> selectedSubcategory;
    public final StateFlow<Integer> selectedSubcategoryFlow;

    public SubcategoryViewModel(KeyboardRemoteSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        MutableStateFlow<UiState> selectedCategorySource = StateFlowKt.MutableStateFlow(UiState.IdleState.INSTANCE);
        selectedCategory = selectedCategorySource;
        selectedCategoryFlow = FlowKt.asStateFlow(selectedCategorySource);
        // The subcategory starts at -1 and keeps that value until something writes a new one to
        // selectedSubcategory.
        MutableStateFlow<Integer> selectedSubcategorySource = StateFlowKt.MutableStateFlow(-1);
        selectedSubcategory = selectedSubcategorySource;
        selectedSubcategoryFlow = FlowKt.asStateFlow(selectedSubcategorySource);
    }
}
