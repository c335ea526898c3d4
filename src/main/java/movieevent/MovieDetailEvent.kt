package movieevent

/** What the movie details ask of their view model. */
abstract class MovieDetailEvent {
    /** Loads the details of [movieId] from the details URL [seriesId]. */
    open class LoadDetails(@JvmField val movieId: String, @JvmField val seriesId: String) : MovieDetailEvent()
    /**
     * Position and duration travel together so the watch time is always saved as a pair.
     */
    class UpdateWatchTime(@JvmField val position: Long, @JvmField val duration: Long) : MovieDetailEvent()
    class LoadLocalCw(@JvmField val movieId: String) : MovieDetailEvent()
    /**
     * Adding and removing are separate events, so the sender decides which one happens.
     */
    class AddToFavorite(@JvmField val movieId: String) : MovieDetailEvent()
    class RemoveFromFavorite(@JvmField val movieId: String) : MovieDetailEvent()
}
