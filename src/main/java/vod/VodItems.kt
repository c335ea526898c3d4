package vod

import com.tv.zaiko.R
import model.ActionType
import model.PreferenceItem

/** The VOD settings' rows as they start (the trailer switch follows the saved preference). */
object VodItems {
    /**
     * Keys must match those that VodPreferencesFragment.onChange switches on.
     */
    val items = listOf(
        PreferenceItem("preview_trailer_action", R.string.preview_trailer, ActionType.WithSwitch(true)),
        PreferenceItem("clear_movies", R.string.clear_movies, ActionType.Button),
        PreferenceItem("clear_series", R.string.clear_series, ActionType.Button),
    )
}
