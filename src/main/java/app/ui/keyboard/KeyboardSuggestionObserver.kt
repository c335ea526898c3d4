/*
 * Forwards each suggestion list emitted by the keyboard's view model to the keys adapter, which
 * takes that list as its new contents.
 */
package app.ui.keyboard

import com.cyleto.zina.keyboard.ui.ZinaKeyboard
import kotlinx.coroutines.CoroutineScope

/**
 * Observer for auto-complete suggestions.
 */
class KeyboardSuggestionObserver(
    private val keyboard: ZinaKeyboard
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        ZinaKeyboard.viewModelOf(keyboard).suggestionsFlow.collect { suggestions ->
            keyboard.keysAdapter.submitList(suggestions)
        }
    }
}
