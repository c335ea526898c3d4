package preferences.base;

import androidx.lifecycle.ViewModel;

import prefs.PreferencesState;

import rg.b0_2;
import rg.m0_2;
import rg.z_2;

/**
 * Holds the preferences state, built from an empty PreferencesState.
 */
public final class PreferencesViewModel extends ViewModel
{
    public final m0_2 prefsRepository;
    public final b0_2 settingsStore;

    public PreferencesViewModel() {
        z_2 state;
        z_2 initialState = state = f0.b_2.a(new PreferencesState(null, null, 3, null));
        this.prefsRepository = (m0_2)state;
        // Both fields are views of the same initial state object, so they share one value.
        this.settingsStore = (b0_2)of.a_2.b(initialState);
    }
}
