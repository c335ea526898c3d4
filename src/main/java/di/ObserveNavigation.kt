package di

import androidx.lifecycle.ViewModelProvider
import app.event.NavEvent
import app.viewmodel.NavigationViewModel
import com.cyleto.zmtv.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs in the activity's scope: whenever the destination changes to a drawer section, that
 * section becomes the drawer's selected item.
 */
class ObserveNavigation(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The activity is the owner here, so this returns the same NavigationViewModel that the
        // activity's other users see.
        val viewModel = ViewModelProvider(activity)[NavigationViewModel::class.java]
        // A destination with no matching drawer item sends no event. The loop ends only when the
        // flow completes or the scope is cancelled.
        viewModel.currentDestinationId.collect { id ->
            viewModel.navigationState.value.firstOrNull { it.destinationId == id }
                ?.let { viewModel.onEvent(NavEvent.ItemSelected(it)) }
        }
    }
}
