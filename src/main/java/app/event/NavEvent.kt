/*
 * A sealed event whose one case carries the drawer entry the user picked.
 */
package app.event

import app.menu.NavItem

sealed class NavEvent {
    data class ItemSelected(val item: NavItem) : NavEvent()
}
