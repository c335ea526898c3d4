package selection

/** The position of the selected row of a list; [select] moves it and reports the new position. */
class SelectedPosition {
    @JvmField
    var position: Int = 0

    fun select(position: Int, onSelected: (Int) -> Unit) {
        // Stored before the callback runs, so onSelected already sees the updated position.
        this.position = position
        onSelected(position)
    }
}
