package states

import androidx.annotation.StringRes
import com.tv.zaiko.R

/** A sub-screen of the settings screen, named by its title. */
data class PreferencesScreen(@StringRes val titleRes: Int)

/** The settings screen: its sub-screens in order and the one shown beside them (the first at start). */
data class PreferencesState(
    val preferencesScreens: List<PreferencesScreen> = listOf(R.string.live, R.string.vod, R.string.account, R.string.about).map(::PreferencesScreen),
    val selected: PreferencesScreen = preferencesScreens.first(),
) {
    /** The default arguments as Java asks for them: bit 0 of [mask] takes the default list, bit 1 the default selection. */
    constructor(preferencesScreens: List<PreferencesScreen>?, selected: PreferencesScreen?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(if (mask and 1 != 0) PreferencesState() else PreferencesState(preferencesScreens!!), selected.takeIf { mask and 2 == 0 })

    /**
     * Takes the list of lists and, when selected is null, lists.selected, its first screen. For
     * example, mask 2 with a given list selects that list's first entry. An empty list fails in
     * first().
     */
    private constructor(lists: PreferencesState, selected: PreferencesScreen?) :
        this(lists.preferencesScreens, selected ?: lists.selected)
}
