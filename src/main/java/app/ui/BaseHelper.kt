package app.ui

/** Base of the live screen's helpers; it adds nothing. */
abstract class BaseHelper
