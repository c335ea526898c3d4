package season

/** A season of a series as the server sends it: its number, its place in the list and its episodes. */
data class Season(val seasonNumber: Int, val index: Int, val episodes: List<Episode>)

/**
 * An episode; [progress] and [watched] carry the watch state kept on the device, [url] its stream
 * (AES-encrypted, as the server sends it) and [seasonId] its season's.
 */
data class Episode(
    @JvmField val id: String,
    @JvmField val episodeNumber: Int,
    @JvmField val duration: Long = 0,
    @JvmField val watchDuration: Long = 0,
    @JvmField var progress: Long = 0,
    @JvmField var watched: Boolean = false,
    @JvmField val url: String = "",
    @JvmField val seasonId: String = "",
) {
    /** The player's name for [progress]: where watching stopped, in ms. */
    val lastPosition: Long get() = progress
}

/** The seasons of a series. */
data class SeasonsPayload(val seasons: List<Season>)
