package intents

/** What the VOD settings ask of their view model. */
sealed class VodIntent {
    /** Turns the trailer previews on or off, whichever they are not. */
    object SetTrailerPreference : VodIntent()

    /**
     * ClearMovies and ClearSeries carry no data; each is a single object compared by identity.
     */
    object ClearMovies : VodIntent()

    object ClearSeries : VodIntent()
}
