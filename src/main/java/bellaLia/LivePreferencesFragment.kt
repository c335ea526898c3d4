/*
 * A live-section preferences list that acts on changed items by key. LivePreferenceItems.items
 * holds the list, and it is resubmitted to the adapter both after a switch flip and in
 * applyPreferences.
 */
package bellaLia

import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import com.cyleto.zina.tv.preferences.screens.live.LivePreferencesViewModel
import kotlinx.coroutines.launch
import model.ActionType
import model.PreferenceItem

class LivePreferencesFragment @JvmOverloads constructor(
    onFocusLose: () -> Any? = {},
) : ViewModelPreferencesFragment<LivePreferencesViewModel>(onFocusLose) {

    // Scoped to the activity, so other fragments there share this instance.
    private val viewModel: LivePreferencesViewModel by activityViewModels()

    @StringRes
    override val titleRes = com.tv.zaiko.R.string.live

    override val onChange: (PreferenceItem) -> Unit = {
        when (it.key) {
            "extra_category_id" -> {
                // Example: isTablet false gives enabled true, which is stored back and marks the
                // switch checked.
                val enabled = !AppConfig.isTablet
                AppConfig.isTablet = enabled

                // Flip the switch of the matching item in place and resubmit the list
                val items = LivePreferenceItems.items
                (items.firstOrNull { item -> item.key == "extra_category_id" }?.actionType
                        as ActionType.WithSwitch).isChecked = enabled
                // The switch item was changed in place, so the same list is written back and
                // resubmitted.
                LivePreferenceItems.items = items
                listAdapter().submitList(LivePreferenceItems.items)
            }
            "reset_channel_order" -> {
                val event = LivePreferencesEvent.ResetChannelOrders
                if (event == LivePreferencesEvent.ResetChannelOrders) {
                    // Runs in the view model's scope, not tied to this fragment's view.
                    viewModel.viewModelScope.launch {
                        viewModel.liveRepository.checkStatus()
                    }
                }
            }
        }
    }

    // Shows the list as currently stored.
    override fun applyPreferences() {
        listAdapter().submitList(LivePreferenceItems.items)
    }
}
