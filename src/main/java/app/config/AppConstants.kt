package app.config

object AppConstants {
    /** The app's client value, encrypted into the activation hash (setting client_value). */
    @JvmField
    var clientValue: String = ""
}
