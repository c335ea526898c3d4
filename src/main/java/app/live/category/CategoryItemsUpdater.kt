package app.live.category

import app.config.AppConfig
import model.ChannelGroup
import app.ui.dispatch.DispatchEvent

/**
 * Performs update of category items in the UI.
 *
 * If the list includes more than three items and [AppConfig.isTablet] is set, an "extra"
 * item derived from the currently selected item is inserted at the front of the list.
 * The list is then submitted to the category adapter, and an event is dispatched
 * to refresh channel data for the appropriate position.
 *
 * @property helper The category controller providing access to UI components and state.
 */
class CategoryItemsUpdater(private val helper: CategoryController) {
    /**
     * Channels are copied into a mutable list so the extra entry can be prepended; a null channel
     * list leaves items null and nothing is submitted or dispatched.
     */
    fun update(result: CategoryItemsResult) {
        val items = result.data.channels?.toMutableList()
        val itemSize = result.data.channels?.size ?: 0
        // Insert an 'EXTRA' entry at the front when the conditions are met.
        if (itemSize > 3 && AppConfig.isTablet) {
            val selected = result.data.selected // currently selected category item
            val extraItem = selected?.let { sItem ->
                ChannelGroup(
                    sItem.id,
                    sItem.number,
                    sItem.download,
                    sItem.icon,
                    sItem.icon2,
                    12345,
                    "EXTRA",
                    sItem.position
                )
            }
            // With no selected item no extra entry is added, even on a tablet with more than three
            // channels.
            extraItem?.let { eItem -> items?.add(0, eItem) }
        }

        // If there are items, update UI and dispatch a channel refresh event.
        items?.takeIf { it.isNotEmpty() }?.let {
            helper.categoryAdapter.submitList(it)
            // Index 1 is dispatched whenever it exists, so with the extra entry at index 0 the
            // first real channel is refreshed; a single-item list falls back to index 0.
            val position = if (it.size > 1) {
                1
            } else {
                0
            }
            helper.liveViewModel.dispatch(
                DispatchEvent.CategoryChannelsClicked(
                    it[position],
                    position
                )
            )
        }
    }
}
