/*
 * Sends the account view model's item list to the inherited list adapter and passes switch changes
 * back to the view model.
 */
package account

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import bellaLia.ViewModelPreferencesFragment
import com.cyleto.zina.tv.preferences.screens.account.AccountPreferenceViewModel
import com.tv.zaiko.R
import kotlinx.coroutines.launch
import model.ActionType
import model.PreferenceItem

/** Settings › Account: the re-login switch. */
class AccountPreferencesFragment @JvmOverloads constructor(
    onFocusLose: () -> Any? = {},
) : ViewModelPreferencesFragment<AccountPreferenceViewModel>(onFocusLose) {

    // Scoped to the activity, so other fragments in the same activity share this state.
    private val viewModel: AccountPreferenceViewModel by activityViewModels()

    override val titleRes = R.string.account

    // Only the re_login_action item acts; it passes the negation of isChecked and expects a
    // WithSwitch actionType, since any other type throws ClassCastException.
    override val onChange: (PreferenceItem) -> Unit = {
        if (it.key == "re_login_action") viewModel.changeReLoginState(!(it.actionType as ActionType.WithSwitch).isChecked)
    }

    override fun applyPreferences() {
        // Each new list replaces the shown items while the view lifecycle lasts.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.items.collect { listAdapter().submitList(it) } }
    }
}
