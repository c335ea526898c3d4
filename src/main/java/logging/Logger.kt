package logging

import android.util.Log

/** The app's log: [log] under the app's tag, [forName] under a component's own. */
object Logger {
    @JvmStatic
    fun log(message: String) {
        Log.d("Zaiko", message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i("Zaiko", message)
    }

    @JvmStatic
    fun forName(name: String) = Named(name)

    /**
     * A null tag falls back to the app's default tag.
     */
    @JvmStatic
    fun tagged(tag: String?) = Named(tag ?: "Zaiko")

    /**
     * The tag is fixed per instance; info logs at INFO level, log at DEBUG level.
     */
    class Named(private val tag: String) {
        fun info(message: String) {
            Log.i(tag, message)
        }

        fun log(message: String) {
            Log.d(tag, message)
        }
    }
}
