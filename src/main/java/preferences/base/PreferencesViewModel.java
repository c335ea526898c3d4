/*
 * Keeps the preferences screen state in a MutableStateFlow seeded with a fresh PreferencesState.
 * settingsStore is a read-only view of that same flow, so every write through mutableState shows
 * in it.
 */
package preferences.base;

import androidx.lifecycle.ViewModel;

import states.PreferencesState;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class PreferencesViewModel extends ViewModel
{
    public final MutableStateFlow<PreferencesState> mutableState;
    public final StateFlow<PreferencesState> settingsStore;

    public PreferencesViewModel() {
        MutableStateFlow<PreferencesState> state;
        MutableStateFlow<PreferencesState> initialState = state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PreferencesState(null, null, 3, null));
        this.mutableState = state;
        this.settingsStore = FlowKt.asStateFlow(initialState);
    }
}
