package app.codeinput

import kotlinx.coroutines.delay

suspend fun ExtraCategoryDialog.extraCategoryFocusJob() {
    // Waits 150 ms before focusing the edit text.
    delay(150L)
    binding.editText.isFocusable = true
    binding.editText.requestFocus()
}
