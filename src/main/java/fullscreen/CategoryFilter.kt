package fullscreen

/** How the live screen shows the player: lists and channel bar, full screen, or full screen with the player's controls. */
sealed class CategoryFilter {
    object Default : CategoryFilter()
    object Hidden : CategoryFilter()
    object Visible : CategoryFilter()
    object PlayerControls : CategoryFilter()
    object Expanded : CategoryFilter()
    object Full : CategoryFilter()
}
