package movie.model

/** A category of the movie home as the repository loads it: its name, its page URL and its movies. */
data class MovieCategory<T>(val name: String, val id: String, val movies: List<T>)
