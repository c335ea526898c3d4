/*
 * Adds or removes an item in the favorites by its id, and each call reports a Result.
 */
package repository.favorites

import app.model.FavoriteResponse
import result.Result

interface FavoritesRepository {
    suspend fun addToFavorite(id: String): Result<FavoriteResponse>
    suspend fun deleteFromFavorite(id: String): Result<FavoriteResponse>
}
