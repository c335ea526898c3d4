package app.vod.detail

import repository.favorites.FavoritesRepository

/** Marks a movie favourite or not through the use case's repository ([holder]), as the details' jobs call it. */
class FavoriteUseCase(private val holder: () -> Any?) {
    /**
     * Returns this use case, so callers that go through .repository reach the same methods.
     */
    val repository: FavoriteUseCase get() = this

    /**
     * [holder] is called on each use. It must yield a FavoritesRepository or the cast throws.
     */
    suspend fun addToFavorite(url: String): Result<Unit> = done((holder() as FavoritesRepository).addToFavorite(url))

    suspend fun removeFromFavorite(url: String): Result<Unit> = done((holder() as FavoritesRepository).deleteFromFavorite(url))

    /**
     * Any success becomes Unit; a failure keeps only its message.
     */
    private fun done(result: result.Result<*>): Result<Unit> = when (result) {
        is result.Result.Success -> Result.Success(Unit)
        is result.Result.Failure -> Result.Failure(result.message)
    }
}
