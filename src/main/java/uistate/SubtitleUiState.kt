package uistate

import media.MovieSubtitle

/** The VOD player's subtitles, the chosen one (none: id -1) and the stream's (encrypted) address. */
data class SubtitleUiState(
    @JvmField val selectedSubtitle: MovieSubtitle = MovieSubtitle(-1L, "", ""),
    val subtitles: List<MovieSubtitle> = emptyList(),
    val url: String = ""
)
