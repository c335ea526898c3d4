package media

/** A subtitle track of a movie: its language and the file's URL. */
data class MovieSubtitle(val id: Long = 0L, val language: String, val url: String)
