/*
 * Maps each changed row's key to a VOD intent on the activity-scoped view model and shows the view
 * model's items in the list, so the rows follow the state it keeps. Keys other than the three are
 * ignored.
 */
package vod

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import bellaLia.ViewModelPreferencesFragment
import com.cyleto.zina.tv.preferences.screens.vod.VodPreferencesViewModel
import com.tv.zaiko.R
import intents.VodIntent
import kotlinx.coroutines.launch
import model.PreferenceItem

/** Settings › VOD: the trailer-preview switch, and clearing the stored movies or series. */
class VodPreferencesFragment @JvmOverloads constructor(
    onFocusLose: () -> Any? = {},
) : ViewModelPreferencesFragment<VodPreferencesViewModel>(onFocusLose) {

    // Activity scope shares this view model with the other screens of the same activity.
    private val viewModel: VodPreferencesViewModel by activityViewModels()

    override val titleRes = R.string.vod

    override val onChange: (PreferenceItem) -> Unit = {
        when (it.key) {
            "preview_trailer_action" -> viewModel.setIntent(VodIntent.SetTrailerPreference)
            "clear_movies" -> viewModel.setIntent(VodIntent.ClearMovies)
            "clear_series" -> viewModel.setIntent(VodIntent.ClearSeries)
        }
    }

    override fun applyPreferences() {
        // The collection runs in the view's scope and ends with the view. Each call starts another
        // collector.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.items.collect { listAdapter().submitList(it) } }
    }
}
