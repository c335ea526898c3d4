package live.browse

import com.cyleto.ui.live_v2.LiveViewModel
import kotlinx.coroutines.flow.combine

/** Redraws the menu rows whenever the type filter, favourites-only, stats or current channel changes. */
suspend fun observeMenuState(viewModel: LiveViewModel, adapter: MenuAdapter) {
    // combine emits only after every flow has produced a value; the values are dropped and each
    // change redraws all rows.
    combine(viewModel.typeFilter, viewModel.favoritesOnly, viewModel.statsShown, viewModel.expandedChannelState) { _, _, _, _ -> }
        .collect { adapter.notifyDataSetChanged() }
}
