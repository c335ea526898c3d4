package trackinfo

/** The decoders and formats playing, for the statistics view. */
data class TrackInfo(val video: VideoTrackInfo, val audio: AudioTrackInfo)

/**
 * Held as display text; only isHardware and the audio sampleRate are not strings.
 */
data class VideoTrackInfo(
    val isHardware: Boolean,
    val decoderName: String,
    val codecs: String,
    val dimension: String,
    val mimeType: String,
)

data class AudioTrackInfo(
    val isHardware: Boolean,
    val decoderName: String,
    val codecs: String,
    val mimeType: String,
    val sampleRate: Int,
)
