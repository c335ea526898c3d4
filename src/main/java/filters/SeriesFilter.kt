package filters

/** A series search's filters: the typed query, and the ids of the chosen genre (category) and language ("0": all). */
data class SeriesFilter(val query: String, val category: String, val language: String)
