package app.ui.keyboard;

import j1.t0_2;

import java.util.List;
import java.util.Objects;

import app.keyboard.KeyboardFilter;
import app.keyboard.KeyboardInput;

import keyboardlayout.KeyboardLayouts;

import app.keyboard.state.FiltersState;
import app.keyboard.state.KeyboardFiltersListState;
import app.keyboard.state.KeyboardState;
import app.keyboard.state.KeysState;

import rg.b0_2;
import rg.m0_2;
import rg.z_2;

import ud.SearchEvent;

import z.d_2;

/**
 * Keeps the search keyboard state: the input mode, the query and filters, the key list and the
 * filter lists, each exposed as a read-only flow.
 */
public final class KeyboardViewModel extends t0_2 {
    public final b0_2 inputModeFlow;
    public final b0_2 keyboardStateFlow;
    public final b0_2 suggestionsFlow;
    public final b0_2 filtersFlow;
    
    public final m0_2 inputModeState;
    public final m0_2 keyboardState;
    public final m0_2 suggestionsState;
    public final m0_2 filtersState;
    
    public KeyboardViewModel() {
        // Each mutable source is wrapped as a read-only flow; write through the state fields and
        // read through the flows.
        z_2 inputModeSource = f0.b_2.a(new KeyboardState(null, 1, null));
        this.inputModeState = (m0_2) inputModeSource;
        this.inputModeFlow = (b0_2) of.a_2.b(inputModeSource);
        z_2 keyboardSource = f0.b_2.a(new FiltersState(false, null, null, null, 15, null));
        this.keyboardState = (m0_2) keyboardSource;
        this.keyboardStateFlow = (b0_2) of.a_2.b(keyboardSource);
        KeyboardLayouts layouts = KeyboardLayouts.INSTANCE;
        z_2 suggestionsSource = f0.b_2.a(KeyboardLayouts.defaultInputs);
        this.suggestionsState = (m0_2) suggestionsSource;
        this.suggestionsFlow = (b0_2) of.a_2.b(suggestionsSource);
        z_2 filtersSource = f0.b_2.a(new KeyboardFiltersListState(null, null, 3, null));
        this.filtersState = (m0_2) filtersSource;
        this.filtersFlow = (b0_2) of.a_2.b(filtersSource);
    }
    
    public final void dispatch(SearchEvent event) {
        // Reset flips the sort flag and keeps the query and filters; mask 14 keeps every field but
        // the first.
        if (event instanceof SearchEvent.Reset) {
            m0_2 sortedState = this.keyboardState;
            boolean updatedSortingFlag = !((FiltersState) this.keyboardState.getValue()).isSorted;
            sortedState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), updatedSortingFlag, null, null, null, 14));
        } else if (event instanceof SearchEvent.Clear) {
            String query = ((FiltersState) this.keyboardState.getValue()).query;
            // An empty query is left as it is, so Clear on nothing does nothing.
            if (!query.isEmpty()) {
                int lastIndex = query.length() - 1;
                // Removes the last character, so "abc" becomes "ab"; mask 13 changes only the
                // query.
                String trimmedQuery = mg.o_2.R(query, lastIndex >= 0 ? lastIndex : 0);
                m0_2 clearedState = this.keyboardState;
                clearedState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), false, trimmedQuery, null, null, 13));
            }
        } else if (event instanceof SearchEvent.Submit) {
            m0_2 submittedState = this.keyboardState;
            // Submit empties the query and also resets the sort flag to false.
            submittedState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), false, "", null, null, 13));
        } else if (event instanceof SearchEvent.OnInput) {
            KeyboardInput keyboardInput = ((SearchEvent.OnInput) event).input;
            // Appends the key's value, not its face, to the query, and resets the sort flag.
            String newQuery = ((FiltersState) this.keyboardState.getValue()).query + keyboardInput.inputValue;
            m0_2 newState = this.keyboardState;
            newState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), false, newQuery, null, null, 13));
        } else if (event instanceof SearchEvent.SetToNumerics) {
            List<KeyboardInput> numericsList = ((SearchEvent.SetToNumerics) event).numericsList;
            this.suggestionsState.setValue(numericsList);
            this.updateMode(KeysState.Active.INSTANCE);
        } else if (event instanceof SearchEvent.SetToArabic) {
            List<KeyboardInput> arabicInputList = ((SearchEvent.SetToArabic) event).arabicInputList;
            this.suggestionsState.setValue(arabicInputList);
            this.updateMode(KeysState.Empty.INSTANCE);
        } else if (event instanceof SearchEvent.SetToCapsLock) {
            List<KeyboardInput> capsInputList = ((SearchEvent.SetToCapsLock) event).capsInputList;
            this.suggestionsState.setValue(capsInputList);
            this.updateMode(KeysState.Loading.INSTANCE);
        } else if (event instanceof SearchEvent.SetToDefaultInputList) {
            List<KeyboardInput> defaultInputList = ((SearchEvent.SetToDefaultInputList) event).defaultInputList;
            this.suggestionsState.setValue(defaultInputList);
            this.updateMode(KeysState.Idle.INSTANCE);
        } else if (event instanceof SearchEvent.SetFilters) {
            SearchEvent.SetFilters eventFilter = (SearchEvent.SetFilters) event;
            List<KeyboardFilter> languageList = eventFilter.languageKeyboardFilters;
            List<KeyboardFilter> genreList = eventFilter.genreFilters;
            m0_2 filters = this.filtersState;
            // Rejects a null current value before it is replaced.
            Objects.requireNonNull((KeyboardFiltersListState) filters.getValue());
            d_2.f(languageList, "languageList");
            d_2.f(genreList, "genreList");
            filters.setValue(new KeyboardFiltersListState(languageList, genreList));
        } else if (event instanceof SearchEvent.SetSelectedLanguageFilter) {
            KeyboardFilter selectedLanguageFilter = ((SearchEvent.SetSelectedLanguageFilter) event).languageKeyboardFilter;
            m0_2 languageState = this.keyboardState;
            // Mask 11 keeps the query and genre and changes the language; the sort flag is reset.
            languageState.setValue(FiltersState.copy((FiltersState) languageState.getValue(), false, null, selectedLanguageFilter, null, 11));
        } else if (event instanceof SearchEvent.SetSelectedGenreFilter) {
            KeyboardFilter selectedGenreFilter = ((SearchEvent.SetSelectedGenreFilter) event).genreKeyboardFilter;
            m0_2 genreState = this.keyboardState;
            // Mask 7 keeps the query and language and changes the genre; the sort flag is reset.
            genreState.setValue(FiltersState.copy((FiltersState) genreState.getValue(), false, null, null, selectedGenreFilter, 7));
        }
    }
    
    /**
     * Replaces the mode state with a new object each time rather than changing it in place.
     */
    public final void updateMode(KeysState state) {
        m0_2 inputMode = this.inputModeState;
        Objects.requireNonNull((KeyboardState) inputMode.getValue());
        inputMode.setValue(new KeyboardState(state));
    }
}
