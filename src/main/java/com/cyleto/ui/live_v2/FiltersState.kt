package com.cyleto.ui.live_v2

/** The live search: the channel name asked for, and whether favourites sort first. */
data class FiltersState(val query: String = "", val active: Boolean = false)
