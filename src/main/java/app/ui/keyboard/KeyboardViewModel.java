/*
 * Holds the search keyboard's state in four MutableStateFlows, each exposed read-only through
 * asStateFlow: the input mode; the query with its sort flag and selected filters; the list of keys
 * shown; and the available language and genre filters. Every change arrives through dispatch,
 * which checks the event type and writes a new or copied state object to the affected flow. Event
 * types it does not test for are ignored. Switching key sets replaces the key list and then sets a
 * matching mode through updateMode.
 */
package app.ui.keyboard;

import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Objects;

import app.keyboard.KeyboardFilter;
import app.keyboard.KeyboardInput;

import app.keyboard.KeyboardInputLists;

import app.keyboard.state.FiltersState;
import app.keyboard.state.KeyboardFiltersListState;
import app.keyboard.state.KeyboardState;
import app.keyboard.state.KeysState;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import events.SearchEvent;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardViewModel extends ViewModel {
    /**
     * Read-only views for collectors; each one reflects the value written to the mutable flow it
     * wraps.
     */
    public final StateFlow<KeyboardState> inputModeFlow;
    public final StateFlow<FiltersState> keyboardStateFlow;
    public final StateFlow<List<KeyboardInput>> suggestionsFlow;
    public final StateFlow<KeyboardFiltersListState> filtersFlow;
    
    public final MutableStateFlow inputModeState;
    public final MutableStateFlow keyboardState;
    public final MutableStateFlow suggestionsState;
    public final MutableStateFlow filtersState;
    
    public KeyboardViewModel() {
        // Initial values come from the state classes' default-argument constructors.
        MutableStateFlow inputModeSource = StateFlowKt.MutableStateFlow(new KeyboardState(null, 1, null));
        this.inputModeState = inputModeSource;
        this.inputModeFlow = FlowKt.asStateFlow(inputModeSource);
        MutableStateFlow keyboardSource = StateFlowKt.MutableStateFlow(new FiltersState(false, null, null, null, 15, null));
        this.keyboardState = keyboardSource;
        this.keyboardStateFlow = FlowKt.asStateFlow(keyboardSource);
                // The keys start as KeyboardInputLists.defaultInputList.
                MutableStateFlow suggestionsSource = StateFlowKt.MutableStateFlow(KeyboardInputLists.defaultInputList);
        this.suggestionsState = suggestionsSource;
        this.suggestionsFlow = FlowKt.asStateFlow(suggestionsSource);
        MutableStateFlow filtersSource = StateFlowKt.MutableStateFlow(new KeyboardFiltersListState(null, null, 3, null));
        this.filtersState = filtersSource;
        this.filtersFlow = FlowKt.asStateFlow(filtersSource);
    }
    
    public final void dispatch(SearchEvent event) {
        // ToggleSort flips the sort flag and keeps the query and filters; mask 14 keeps every field but
        // the first.
        if (event instanceof SearchEvent.ToggleSort) {
            // Reads the current value and writes back a copy, so the fields the mask covers keep
            // their values.
            boolean updatedSortingFlag = !((FiltersState) this.keyboardState.getValue()).isSorted;
            this.keyboardState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), updatedSortingFlag, null, null, null, 14));
        } else if (event instanceof SearchEvent.DeleteLast) {
            String query = ((FiltersState) this.keyboardState.getValue()).query;
            // An empty query is left as it is, so DeleteLast on nothing does nothing.
            if (!query.isEmpty()) {
                // Drops the last character: "abc" has lastIndex 2, and take keeps 2 characters,
                // giving "ab".
                int lastIndex = query.length() - 1;
                String trimmedQuery = kotlin.text.StringsKt.take(query, lastIndex >= 0 ? lastIndex : 0);
                this.keyboardState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), false, trimmedQuery, null, null, 13));
            }
        } else if (event instanceof SearchEvent.ClearQuery) {
            // ClearQuery empties the query and also resets the sort flag to false.
            this.keyboardState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), false, "", null, null, 13));
        } else if (event instanceof SearchEvent.OnInput) {
            KeyboardInput keyboardInput = ((SearchEvent.OnInput) event).input;
            // Appends the key's inputValue, not its face: query "ab" plus inputValue "c" becomes
            // "abc".
            String newQuery = ((FiltersState) this.keyboardState.getValue()).query + keyboardInput.inputValue;
            this.keyboardState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), false, newQuery, null, null, 13));
        } else if (event instanceof SearchEvent.SetToNumerics) {
            // Each key-set event pairs its list with a fixed mode: numerics with Active, Arabic
            // with Empty, caps lock with Loading, and the default list with Idle.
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
            // The current value is only checked for null; the new state replaces both lists
            // instead of copying the old state.
            Objects.requireNonNull((KeyboardFiltersListState) this.filtersState.getValue());
            Intrinsics.checkNotNullParameter(languageList, "languageList");
            Intrinsics.checkNotNullParameter(genreList, "genreList");
            this.filtersState.setValue(new KeyboardFiltersListState(languageList, genreList));
        } else if (event instanceof SearchEvent.SetSelectedLanguageFilter) {
            KeyboardFilter selectedLanguageFilter = ((SearchEvent.SetSelectedLanguageFilter) event).languageKeyboardFilter;
            // Passes only the language filter besides the mask (11); the genre branch below passes
            // only the genre filter (with mask 7).
            this.keyboardState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), false, null, selectedLanguageFilter, null, 11));
        } else if (event instanceof SearchEvent.SetSelectedGenreFilter) {
            KeyboardFilter selectedGenreFilter = ((SearchEvent.SetSelectedGenreFilter) event).genreKeyboardFilter;
            this.keyboardState.setValue(FiltersState.copy((FiltersState) this.keyboardState.getValue(), false, null, null, selectedGenreFilter, 7));
        }
    }
    
    /**
     * Replaces the mode with a new KeyboardState that wraps the given keys state; the old value is
     * only checked for null.
     */
    public final void updateMode(KeysState state) {
        Objects.requireNonNull((KeyboardState) this.inputModeState.getValue());
        this.inputModeState.setValue(new KeyboardState(state));
    }
}
