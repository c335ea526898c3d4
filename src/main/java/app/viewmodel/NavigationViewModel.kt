package app.viewmodel

import androidx.lifecycle.ViewModel
import app.event.NavEvent
import app.menu.NavItem
import com.tv.zaiko.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The shell's navigation state: the current destination, the drawer's items and its selection. */
class NavigationViewModel : ViewModel() {
    /**
     * Starts at 0, before any destination has been set.
     */
    val currentDestinationId = MutableStateFlow(0)

    /**
     * The drawer shows the items in this order. Each title string is paired with its destination
     * id.
     */
    val navigationState: StateFlow<List<NavItem>> = MutableStateFlow(
        listOf(
            NavItem(R.string.live, R.id.liveV2Fragment),
            NavItem(R.string.movies, R.id.moviesFragment),
            NavItem(R.string.series, R.id.seriesFragment),
            NavItem(R.string.account, R.id.accountFragment),
            NavItem(R.string.settings, R.id.preferencesFragment)
        )
    )

    /**
     * Null until the first ItemSelected event.
     */
    val selectedItem = MutableStateFlow<NavItem?>(null)

    fun onEvent(event: NavEvent) {
        when (event) {
            is NavEvent.ItemSelected -> selectedItem.value = event.item
        }
    }
}
