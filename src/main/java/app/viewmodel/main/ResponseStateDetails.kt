/*
 * Saves the encoded key and main URL and sets loading, then stores the response's movie list, its
 * subtitle title, and its API code as the token.
 */
package app.viewmodel.main

import com.cyleto.ui.viewmodels.main.MainViewModel

class ResponseStateDetails(
    private val model: MainViewModel,
    private val encodedKey: String,
    private val mainUrl: String,
    private val response: RequestResult
) {
    suspend operator fun invoke() {
        model.dataStore.setKey(encodedKey)
        model.keyLoginPrefs.save(mainUrl)
        model.dataStore.setLoading(true)

        // A null movie response or list is stored as an empty string.
        val movies = response.movieResponse?.movieList ?: ""
        model.dataStore.saveMovieList(movies)

        val title = response.subtitle?.title ?: ""
        model.dataStore.saveTitle(title)

        model.dataStore.setToken(response.apiCode)
    }
}
