package imageloading

/** Where the movie details read the details URL from (the app's settings store). */
interface ImageLoader {
    /**
     * The return type is nullable, so callers must handle a missing URL.
     */
    fun getBaseUrl(): String?
}
