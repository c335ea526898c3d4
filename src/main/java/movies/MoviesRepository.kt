package movies

/** The movies' store, as the VOD settings use it (the movie screens bring its other members). */
interface MoviesRepository {
    /** Forgets the stored movies. */
    suspend fun clear()
}
