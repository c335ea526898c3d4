/*
 * Immutable value holding the keyboard search filters: a sort toggle, a query string and a
 * selected language and genre filter. Changes go through copy, which builds a new instance from an
 * old one and a bitmask of fields to keep. Equality, hashing and toString all cover the four
 * fields.
 */
package app.keyboard.state;

import app.keyboard.KeyboardFilter;
import app.keyboard.KeyboardFilters;

import kotlin.jvm.internal.DefaultConstructorMarker;



import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FiltersState {
    public final boolean isSorted;

    public final String query;

    public final KeyboardFilter selectedKeyboardFilterLanguage;

    public final KeyboardFilter selectedKeyboardFilterGenre;

    /**
     * Rejects a null query or a null filter by throwing from Intrinsics. isSorted is a primitive,
     * so it needs no check.
     */
    public FiltersState(boolean isSorted, String query, KeyboardFilter selectedKeyboardFilterLanguage, KeyboardFilter selectedKeyboardFilterGenre) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(selectedKeyboardFilterLanguage, "selectedKeyboardFilterLanguage");
        Intrinsics.checkNotNullParameter(selectedKeyboardFilterGenre, "selectedKeyboardFilterGenre");
        this.isSorted = isSorted;
        this.query = query;
        this.selectedKeyboardFilterLanguage = selectedKeyboardFilterLanguage;
        this.selectedKeyboardFilterGenre = selectedKeyboardFilterGenre;
    }

    /**
     * Builds the default state: not sorted, an empty query and KeyboardFilters.ALL for both
     * filters. The passed values, the flag and the marker are not read.
     */
    public FiltersState(boolean isSorted, String query, KeyboardFilter selectedKeyboardFilterLanguage, KeyboardFilter selectedKeyboardFilterGenre, int flag, DefaultConstructorMarker defaultConstructorMarker) {
        this(false, "", KeyboardFilters.ALL, KeyboardFilters.ALL);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FiltersState)) {
            return false;
        }
        FiltersState filtersState = (FiltersState) other;
        if (isSorted != filtersState.isSorted) {
            return false;
        }
        // Intrinsics.areEqual handles null and otherwise calls equals, so the query and both
        // filters are compared by their own equals.
        if (!Intrinsics.areEqual(query, filtersState.query)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedKeyboardFilterLanguage, filtersState.selectedKeyboardFilterLanguage)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedKeyboardFilterGenre, filtersState.selectedKeyboardFilterGenre)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: isSorted true with an empty query (hash 0) gives 1 * 31 = 31, then (0 +
        // 31) * 31 = 961, before the two filter hashes are mixed in.
        int sortedHash = isSorted ? 1 : 0;
        int hash = (sortedHash != 0 ? 1 : sortedHash) * 31;
        hash = (query.hashCode() + hash) * 31;
        hash = (selectedKeyboardFilterLanguage.hashCode() + hash) * 31;
        return selectedKeyboardFilterGenre.hashCode() + hash;
    }

    @Override
    public String toString() {
        return new StringBuilder("FiltersState(isSorted=").append(isSorted).append(", query=").append(query).append(", selectedKeyboardFilterLanguage=").append(selectedKeyboardFilterLanguage).append(", selectedKeyboardFilterGenre=").append(selectedKeyboardFilterGenre).append(')').toString();
    }

    public FiltersState() {
        this(false, null, null, null, 15, null);
    }

    /**
     * Each set bit in flag keeps that field from filtersState: 1 isSorted, 2 query, 4 language, 8
     * genre. For example, flag 6 keeps query and language and takes sorted and genreFilter from the
     * call.
     */
    public static FiltersState copy(FiltersState filtersState, boolean sorted, String searchQuery, KeyboardFilter languageFilter, KeyboardFilter genreFilter, int flag) {
        if ((flag & 1) != 0) {
            sorted = filtersState.isSorted;
        }
        if ((flag & 2) != 0) {
            searchQuery = filtersState.query;
        }
        if ((flag & 4) != 0) {
            languageFilter = filtersState.selectedKeyboardFilterLanguage;
        }
        if ((flag & 8) != 0) {
            genreFilter = filtersState.selectedKeyboardFilterGenre;
        }
        Objects.requireNonNull(filtersState);
        // These checks run after the flag substitutions, so null is accepted for any argument
        // whose bit is set. For example, copy(s, false, null, null, null, 14) keeps s's query and
        // both filters and sets only isSorted, to false.
        Intrinsics.checkNotNullParameter(searchQuery, "query");
        Intrinsics.checkNotNullParameter(languageFilter, "selectedKeyboardFilterLanguage");
        Intrinsics.checkNotNullParameter(genreFilter, "selectedKeyboardFilterGenre");
        return new FiltersState(sorted, searchQuery, languageFilter, genreFilter);
    }
}
