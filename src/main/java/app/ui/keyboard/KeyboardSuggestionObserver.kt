package app.ui.keyboard

import com.cyleto.zina.keyboard.ui.ZinaKeyboard

/**
 * Observer for auto-complete suggestions.
 */
class KeyboardSuggestionObserver(
    private val keyboard: ZinaKeyboard
) {
    suspend operator fun invoke() {
        keyboard.viewModel.suggestions.collect { suggestions ->
            keyboard.keysAdapter.submitList(suggestions)
        }
    }
}
