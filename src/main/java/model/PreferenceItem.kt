package model

import androidx.annotation.StringRes

/** A row of a settings sub-screen: its [key], its title and what choosing it does ([actionType]). */
class PreferenceItem(@JvmField val key: String, @StringRes val titleRes: Int, val actionType: ActionType) {

    /** [items] with this row replaced by one whose switch shows [checked]: a new list, so that its observers see the change. */
    fun switchedIn(items: List<PreferenceItem>, checked: Boolean): List<PreferenceItem> =
        items.map { if (it === this) PreferenceItem(key, titleRes, ActionType.WithSwitch(checked)) else it }
}
