package app.live.category

/**
 * Callback used when a position is selected within the category adapter.
 *
 * When invoked with the selected [position], it informs the adapter to handle the selection event.
 *
 * @property helper The category controller containing UI and adapter references.
 */
class PositionCallback(private val helper: CategoryController) : Function1<Int, Unit> {
    /**
     * Invoked when a position is selected.
     *
     * Delegates the selection handling to the adapter.
     *
     * @param position The position that was selected.
     */
    override fun invoke(position: Int) {
        // Runs only when the selection tracker calls back, after the list was reset to position 0;
        // the adapter receives the tracker's position, not the requested one.
        helper.categoryAdapter.onPositionSelected(position)
    }
}
