package media

/** A subtitle track of a movie: its language and the file's URL. */
data class MovieSubtitle(@JvmField val id: Long = 0L, @JvmField val language: String, @JvmField val url: String)
