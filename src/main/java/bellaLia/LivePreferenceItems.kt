package bellaLia

import app.config.AppConfig
import com.tv.zaiko.R
import model.ActionType
import model.PreferenceItem

/** The live settings' rows; the extra-category switch shows AppConfig.isTablet. */
object LivePreferenceItems {
    /**
     * A var, so the rows can be replaced. AppConfig.isTablet is read once, when the object is
     * first used.
     */
    var items = listOf(
        PreferenceItem("extra_category_id", R.string.extra_category, ActionType.WithSwitch(AppConfig.isTablet)),
        PreferenceItem("reset_channel_order", R.string.reset_channel_order, ActionType.Button),
    )
}

/** What the live settings ask of the live repository. */
sealed class LivePreferencesEvent {
    object ResetChannelOrders : LivePreferencesEvent()
}
