package home

import category.Category

/**
 * Both lists are nullable and have no default, so callers must pass them, even if only as null.
 */
data class HomeScreenData(
    val categories: List<Category>?,
    val genres: List<Genre>?,
    /** The newest app version the server offers. */
    val latestVersion: String? = null,
    /** Where that version's APK is downloaded from. */
    val appUrl: String? = null
)

data class Genre(val name: String, val id: String)
