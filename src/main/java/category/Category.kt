package category

/** A server category; [download] is the URL of its channel list. */
data class Category(val id: Int, val name: String, val type: Int, val download: String)
