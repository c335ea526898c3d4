package com.cyleto.ui.viewmodels.live.subcategory;

import f0.b_2;

import androidx.lifecycle.ViewModel;

import app.keyboard.remote.KeyboardRemoteSource;

import app.ui.state.UiState;

import rg.b0_2;
import rg.m0_2;
import rg.z_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the selected category state and the selected subcategory state.
 */
public final class SubcategoryViewModel extends ViewModel {
    public final KeyboardRemoteSource repository;
    public final m0_2 selectedCategory;
    public final b0_2 selectedCategoryFlow;
    public final m0_2 selectedSubcategory;
    public final b0_2 selectedSubcategoryFlow;

    public SubcategoryViewModel(KeyboardRemoteSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        z_2 selectedCategorySource = b_2.a(UiState.IdleState.instance);
        selectedCategory = (m0_2) selectedCategorySource;
        selectedCategoryFlow = (b0_2) of.a_2.b(selectedCategorySource);
        // The value -1 is the starting subcategory value, set before any subcategory has been
        // chosen.
        z_2 selectedSubcategorySource = b_2.a(-1);
        selectedSubcategory = (m0_2) selectedSubcategorySource;
        selectedSubcategoryFlow = (b0_2) of.a_2.b(selectedSubcategorySource);
    }
}
