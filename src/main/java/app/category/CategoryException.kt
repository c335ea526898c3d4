package app.category

/** The current screen could not tell whether it is being watched. */
class CategoryException(message: String) : Exception(message)
