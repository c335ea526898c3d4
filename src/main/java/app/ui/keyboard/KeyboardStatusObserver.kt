package app.ui.keyboard

import com.cyleto.zina.keyboard.ui.ZinaKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Observer for keyboard filter state changes.
 */
class KeyboardStatusObserver(
    private val scope: CoroutineScope,
    private val keyboard: ZinaKeyboard
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each emission updates the search box and sort toggle at once, while keyWatcher only gets
        // the filters after a one-second quiet period.
        ZinaKeyboard.viewModelOf(keyboard).keyboardStateFlow.collect { filters ->
            keyboard.binding.searchBox.setText(filters.query)
            keyboard.binding.sort.isSelected = filters.isSorted
            
            // Start key watcher
            keyboard.job?.cancel()
            // The job is launched in the constructor's scope, not the scope passed to invoke.
            // Cancelling the previous job first means only the latest filters ever reach
            // keyWatcher.
            keyboard.job = this@KeyboardStatusObserver.scope.launch {
                // Applied after one second unless a newer value cancels this job first
                delay(1000L)
                keyboard.keyWatcher(filters)
            }
        }
    }
}
