package app.live.category

/**
 * Helper class to handle the actual selection of a position in the category list.
 *
 * This selector resets the currently selected position in the UI and registers a callback
 * with the adapter's selection tracker.
 *
 * @property helper The category controller used for UI interaction and tracking state.
 */
class PositionSelector(private val helper: CategoryController) {
    /**
     * Selects the category item at the position held in [selection].
     *
     * It resets the list's selected position to 0, then tells the tracker to select the new position,
     * and registers a callback for position updates.
     *
     * @param selection The pair whose second value is the new selection position.
     */
    fun select(selection: Pair<*, Int>) {
        // Reset the selected position in the category list to the first item.
        helper.binding.categoryList.setSelectedPosition(0)
        // Instruct the adapter's selection tracker to select the desired position.
        helper.categoryAdapter.selectionTracker.select(
            selection.second,
            PositionCallback(helper)
        )
    }
}
