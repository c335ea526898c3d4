package app.category

/** The current screen could not tell whether it is being watched. */
open class CategoryException(message: String) : Exception(message)
