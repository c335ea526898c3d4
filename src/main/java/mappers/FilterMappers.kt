package mappers

import app.keyboard.KeyboardFilter

/** A keyboard filter as a search sends it: its id. */
fun KeyboardFilter.toFilter(): String = id
