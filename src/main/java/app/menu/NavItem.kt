package app.menu

/** A drawer entry: [id] is its title's string resource, [destinationId] the screen it opens. */
data class NavItem(val id: Int, val destinationId: Int)
