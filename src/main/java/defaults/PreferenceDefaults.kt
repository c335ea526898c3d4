package defaults

import com.tv.zaiko.R
import model.ActionType
import model.PreferenceItem

/** The account settings' rows as they start. */
object PreferenceDefaults {
    /**
     * A single row, re_login_action, whose switch starts in the off state.
     */
    @JvmField
    val initialItems: List<PreferenceItem> = listOf(PreferenceItem("re_login_action", R.string.re_login, ActionType.WithSwitch(false)))
}
