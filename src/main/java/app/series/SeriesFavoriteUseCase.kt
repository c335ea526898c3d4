package app.series

import repository.favorites.FavoritesRepository

/** The series details' favourite use case: the repository of the use-case holder ([holder]) that marks series. */
class SeriesFavoriteUseCase(private val holder: () -> Any?) {
    /**
     * The holder is called on every access, so the repository is whatever it returns at that
     * moment.
     */
    val repository: FavoritesRepository get() = holder() as FavoritesRepository

    /** Unmarks the favourite at the request URL [url]. */
    suspend fun execute(url: String) = repository.deleteFromFavorite(url)
}
