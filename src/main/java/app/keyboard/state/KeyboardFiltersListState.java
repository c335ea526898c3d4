/*
 * Immutable pair of filter lists, one for languages and one for genres, compared, hashed and
 * printed by value.
 */
package app.keyboard.state;

import app.keyboard.KeyboardFilter;

import kotlin.jvm.internal.DefaultConstructorMarker;


import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardFiltersListState {
    public final List<KeyboardFilter> languageList;

    public final List<KeyboardFilter> genreList;

    /**
     * Stores the given list references without null checks. hashCode calls hashCode on both lists,
     * so neither may be null.
     */
    public KeyboardFiltersListState(List<KeyboardFilter> languageList, List<KeyboardFilter> genreList) {
        this.languageList = languageList;
        this.genreList = genreList;
    }

    /**
     * Builds the empty default: both fields point to the same emptyList instance, and the
     * arguments are not read.
     */
    public KeyboardFiltersListState(List languageList, List genreList, int flag, DefaultConstructorMarker defaultConstructorMarker) {
        List emptyList = CollectionsKt.emptyList();
        this.languageList = emptyList;
        this.genreList = this.languageList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardFiltersListState)) {
            return false;
        }
        KeyboardFiltersListState keyboardFiltersListState = (KeyboardFiltersListState) other;
        if (!Intrinsics.areEqual(languageList, keyboardFiltersListState.languageList)) {
            return false;
        }
        if (!Intrinsics.areEqual(genreList, keyboardFiltersListState.genreList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based mix: lists with hashes 2 and 3 give 2 * 31 + 3 = 65.
        return (languageList.hashCode() * 31) + genreList.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("KeyboardFiltersListState(languageList=").append(languageList).append(", genreList=").append(genreList).append(')').toString();
    }

    /**
     * Delegates to the defaulting constructor, so both lists start empty.
     */
    public KeyboardFiltersListState() {
        this(null, null, 3, null);
    }
}
