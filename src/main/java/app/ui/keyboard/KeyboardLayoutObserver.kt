/*
 * Keeps the keyboard layout in step with the input-mode stream of its view model. For each emitted
 * state it sets the caps-lock key's selection, moves the root view to a target layout state, and
 * relabels the language-switch and numbers keys. The collect call returns only when the flow
 * completes or the coroutine is cancelled.
 */
package app.ui.keyboard

import com.cyleto.zina.keyboard.ui.ZinaKeyboard
import com.tv.zaiko.R
import app.keyboard.state.KeysState
import kotlinx.coroutines.CoroutineScope

/**
 * Observer for keyboard layout state changes.
 */
class KeyboardLayoutObserver(
    private val keyboard: ZinaKeyboard
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        ZinaKeyboard.viewModelOf(keyboard).inputModeFlow.collect { state ->
            // Update loading state
            keyboard.binding.capsLock.isSelected = state.keysState is KeysState.Loading
            
            when (state.keysState) {
                is KeysState.Active -> {
                    keyboard.binding.rootView.transitionToState(R.id.hideLanguageSwitchEnd)
                    keyboard.binding.languageSwitch.text = keyboard.context.getText(R.string.arabic)
                    keyboard.binding.numberAndSymbols.text = keyboard.context.getText(R.string.Aa_Bb)
                }
                is KeysState.Idle, is KeysState.Loading -> {
                    keyboard.binding.rootView.transitionToState(R.id.hideLanguageSwitchStart)
                    keyboard.binding.languageSwitch.text = keyboard.context.getText(R.string.arabic)
                    keyboard.binding.numberAndSymbols.text = keyboard.context.getText(R.string.amp_123)
                }
                is KeysState.Empty -> {
                    // Empty does not touch the numbers-and-symbols label. After Active it still
                    // shows the Aa_Bb text, and after Idle or Loading it still shows the amp_123
                    // text.
                    keyboard.binding.rootView.transitionToState(R.id.hideNumericsEnd)
                    keyboard.binding.languageSwitch.text = keyboard.context.getText(R.string.abc)
                }
                else -> {}
            }
        }
    }
}
