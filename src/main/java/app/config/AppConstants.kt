package app.config

/**
 * Mutable globals, empty until SettingsLoader runs; it sets all of them but isDebug.
 */
object AppConstants {
    /** The app's client value, encrypted into the activation hash (setting client_value). */
    @JvmField
    var clientValue: String = ""

    /** Debug builds ask for the storage permissions at start. */
    var isDebug: Boolean = false

    /** Base URL of the channel list, used by the launcher deep links (setting channels_url). */
    var channelsUrl: String = ""

    /** Base URL of the movie list, used by the launcher deep links (setting movies_url). */
    var moviesUrl: String = ""
}
