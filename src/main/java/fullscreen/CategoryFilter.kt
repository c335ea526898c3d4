package fullscreen

/** How the live screen shows the player: lists and channel bar, full screen, or full screen with the player's controls. */
sealed class CategoryFilter {
    object Hidden : CategoryFilter()
    object Visible : CategoryFilter()
    object PlayerControls : CategoryFilter()

    /** Other names of the three: the screen starts with its lists, the player's click fills the screen. */
    companion object {
        @JvmField val Default: CategoryFilter = Visible
        @JvmField val Expanded: CategoryFilter = Hidden
    }
}
