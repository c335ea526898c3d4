package filters

/** A movie search's filters: the typed query, and the ids of the chosen genre and language ("0": all). */
data class SearchFilters(val query: String, val genre: String, val language: String)
