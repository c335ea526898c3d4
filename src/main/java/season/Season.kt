package season

/** A season of a series as the server sends it: its number, its place in the list and its episodes. */
data class Season(val seasonNumber: Int, val index: Int, val episodes: List<Episode>)

/** An episode; [progress] and [watched] carry the watch state kept on the device. */
data class Episode(
    @JvmField val id: String,
    @JvmField val episodeNumber: Int,
    @JvmField val duration: Long = 0,
    @JvmField val watchDuration: Long = 0,
    @JvmField var progress: Long = 0,
    @JvmField var watched: Boolean = false,
)

/** The seasons of a series. */
data class SeasonsPayload(val seasons: List<Season>)
