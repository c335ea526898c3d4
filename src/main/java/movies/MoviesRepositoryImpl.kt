/*
 * Keeps a local continue-watching store of movies and their subtitles in ObjectBox, fetches movie
 * lists and details from the remote API, and passes favorite calls to
 * FavoritesRemoteDataSourceImpl. Each remote method reads a JSON object and branches on which key
 * it has. A content or id key is parsed with Gson into a remote model and mapped to the domain. A
 * message key becomes a Failure carrying the server's text, and anything else becomes a fixed
 * Failure. upsertMovieToCw is where watch progress is saved, and observeMovies streams the box
 * that it and clear change.
 */
package movies

import result.Result
import app.model.FavoriteResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyleto.data.db.objectbox.model.vod.CwSubtitleDto
import com.cyleto.data.db.objectbox.model.vod.movie.CwMovieDto
import com.cyleto.data.db.objectbox.model.vod.movie.CwMovieDto_
import com.cyleto.data.remote.model.RemoteErrorResponse
import com.cyleto.data.remote.model.asDomainModel
import com.cyleto.data.remote.model.vod.movie.RemoteMovie
import com.cyleto.data.remote.model.vod.movie.RemoteMovieListResponse
import com.cyleto.data.remote.model.vod.movie.asDomainModel
import com.cyleto.data.remote.network.retrofit.ResponseService
import com.cyleto.domain.model.vod.movie.Movie
import app.config.TimingConfig
import io.objectbox.Box
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import mapper.toDomainModel
import com.cyleto.domain.model.vod.CategoryRequest
import movie.model.MovieCategory
import movie.model.MovieListResponse
import provider.safeApiCall
import remote.favorites.FavoritesRemoteDataSourceImpl
import repository.favorites.FavoritesRepository
import movies.MoviesRepository
import java.util.TimeZone

class MoviesRepositoryImpl(
    private val api: ResponseService,
    private val movieBox: Box<CwMovieDto>,
    private val subtitleBox: Box<CwSubtitleDto>
) : MoviesRepository, FavoritesRepository {
    /**
     * Built from the same api instance, so favorite calls and movie calls go through one service.
     */
    private val remoteDataSource = FavoritesRemoteDataSourceImpl(api)

    companion object {
        // Shared placeholder for categories whose request failed. Its empty movie list keeps it
        // from counting as loaded data in the final check, though it is still part of the returned
        // list.
        private val emptyCategory = MovieCategory<Movie>("", "", ArrayList())
    }

    override fun observeMovies(): Flow<List<Movie>> {
        // Sorted ascending by time, so the entry with the oldest stored time comes first. The flow
        // emits the query result again when the box changes.
        return movieBox.query().order(CwMovieDto_.time).build().asFlow()
    }

    override suspend fun addToFavorite(id: String): Result<FavoriteResponse> {
        return remoteDataSource.addToFavorite(id)
    }

    override suspend fun deleteFromFavorite(id: String): Result<FavoriteResponse> {
        return remoteDataSource.deleteFromFavorite(id)
    }

    override fun clearCompletedSubtitles() {
        // Only completed subtitles are removed; the movie entries stay, whatever the state
        // of its subtitles.
        val completedSubtitles = subtitleBox.all.filter { it.isCompleted }
        subtitleBox.remove(completedSubtitles)
    }

    /**
     * A content key marks a list response and a message key marks a server error. Gson parses each
     * branch directly from the JSON tree.
     */
    override suspend fun getMovieListResponse(id: String): Result<MovieListResponse> = safeApiCall {
        val json = api.getMovieResponse(id)
        when {
            json.has("content") -> {
                val remoteResponse: RemoteMovieListResponse =
                    Gson().fromJson(json, object : TypeToken<RemoteMovieListResponse>() {}.type)
                Result.Success(remoteResponse.asDomainModel())
            }
            json.has("message") -> {
                val remoteResponse: RemoteErrorResponse =
                    Gson().fromJson(json, object : TypeToken<RemoteErrorResponse>() {}.type)
                Result.Failure(remoteResponse.asDomainModel().message)
            }
            else -> {
                Result.Failure("Failed to load Movies")
            }
        }
    }

    override suspend fun getLocalMovieById(id: String): Result<Movie> = safeApiCall {
        // Matches on the movie's own id string, not on the ObjectBox boxId. findFirst gives null
        // when nothing matches.
        val movieDto = movieBox.query(CwMovieDto_.id.equal(id)).build().findFirst()
        if (movieDto == null) {
            Result.Failure("Movie not found")
        } else Result.Success(
            Movie(
                subtitle = movieDto.subtitles.map { it.toDomainModel() },
                url = movieDto.url,
                description = movieDto.description,
                favorite = movieDto.favorite,
                genre = movieDto.genre,
                id = movieDto.id,
                name = movieDto.name,
                cover = movieDto.cover,
                trailer = movieDto.trailer,
                poster = movieDto.poster,
                thumbnail = movieDto.thumbnail,
                position = movieDto.position,
                duration = movieDto.duration
            )
        )
    }

    override suspend fun getMovieDetails(query: String, contentId: String): Result<Movie> = safeApiCall {
        // contentId is appended after an ampersand, so it joins whatever parameters query already
        // carries.
        val json = api.getMovieDetails("$query&contentId=$contentId")
        when {
            json.has("id") -> {
                val remoteResponse: RemoteMovie =
                    Gson().fromJson(json, object : TypeToken<RemoteMovie>() {}.type)
                Result.Success(remoteResponse.asDomainModel())
            }
            json.has("message") -> {
                val remoteResponse: RemoteErrorResponse =
                    Gson().fromJson(json, object : TypeToken<RemoteErrorResponse>() {}.type)
                Result.Failure(remoteResponse.asDomainModel().message)
            }
            else -> {
                Result.Failure("Unable to get movie details")
            }
        }
    }

    override suspend fun upsertMovieToCw(movie: Movie): Result<Boolean> = safeApiCall {
        val movieDto = movieBox.query(CwMovieDto_.id.equal(movie.id)).build().findFirst()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Seconds since the epoch, shifted by the configured offset. For example, 1000000000500 ms
        // gives 1000000000 s plus offsetSeconds.
        val time = (System.currentTimeMillis() / 1000) + TimingConfig.offsetSeconds
        // Percent watched: position 5700 of duration 6000 gives 95, which takes the removal
        // branch. With a duration of 0, a positive position gives Infinity and counts as finished,
        // while position 0 gives NaN and falls through to saving.
        val watchProgress = (movie.position.toFloat() / movie.duration.toFloat()) * 100f
        // A movie watched to 95% or more leaves the continue-watching list
        if (watchProgress >= 95f) {
            // The movie's subtitles are removed before the movie itself. A movie that was never
            // stored is left alone, and false here means nothing was saved, not an error.
            if (movieDto != null) {
                subtitleBox.remove(*movieDto.subtitles.toTypedArray())
                movieBox.remove(movieDto.boxId)
            }
            Result.Success(false)
        }
        else if (movieDto != null) {
            // Only progress and time are refreshed. The stored entry's other fields and its
            // subtitles stay as first saved.
            movieDto.position = movie.position
            movieDto.duration = movie.duration
            movieDto.time = time
            // put returns the assigned boxId, so any id above -1 counts as stored.
            val isUpserted = movieBox.put(movieDto) > -1L
            Result.Success(isUpserted)
        }
        else {
            val newMovie = CwMovieDto(
                url = movie.url,
                description = movie.description,
                favorite = movie.favorite,
                genre = movie.genre,
                id = movie.id,
                name = movie.name,
                cover = movie.cover,
                trailer = movie.trailer,
                poster = movie.poster,
                thumbnail = movie.thumbnail,
                time = time,
                position = movie.position,
                duration = movie.duration
            )
            // Subtitles are copied into new CwSubtitleDto rows attached to the new movie before it
            // is put.
            movie.subtitle.forEach { subtitle ->
                val cwSubtitleDto = CwSubtitleDto(language = subtitle.language, url = subtitle.url)
                newMovie.subtitles.add(cwSubtitleDto)
            }
            val newBoxId = movieBox.put(newMovie)
            // Keep at most ten entries by dropping the first stored one
            if (movieBox.count() > 10) {
                // The entry removed is whatever movieBox.all lists first, not the one with the
                // oldest time. Its subtitles are removed before the movie.
                val oldestMovieId = movieBox.all.first().let { oldestMovie ->
                    subtitleBox.remove(oldestMovie.subtitles.toList())
                    oldestMovie.boxId
                }
                movieBox.remove(oldestMovieId)
            }
            // Reports the insert only; the eviction above does not change the result.
            Result.Success(newBoxId > -1L)
        }
    }

    override suspend fun getPackagedCategoryMovieList(list: List<CategoryRequest>):
            Result<List<MovieCategory<Movie>>> = safeApiCall {
        // Overwritten by any category request that returns a message. With several such requests
        // running at once, the text kept is whichever wrote last.
        var remoteErrorMessage = "Failed to load Movies"
        val categoryDeferred: MutableList<Deferred<MovieCategory<Movie>>> = mutableListOf()
        categoryDeferred.add(
            async {
                // The first request supplies only a name and id; its movies are not fetched, so
                // this entry always has an empty list. first() throws on an empty list.
                MovieCategory(list.first().name, list.first().id, ArrayList())
            }
        )
        // Every later request starts its own async fetch, so they run concurrently.
        list.forEachIndexed { index, categoryRequest ->
            if (index != 0) {
                categoryDeferred.add(
                    async {
                        val json = api.getMovieResponse(categoryRequest.id)
                        if (json.has("content")) {
                            val remoteResponse: RemoteMovieListResponse = Gson().fromJson(
                                json, object : TypeToken<RemoteMovieListResponse>() {}.type
                            )
                            val data = remoteResponse.asDomainModel()
                            MovieCategory(
                                name = data.name,
                                id = categoryRequest.id,
                                movies = data.content.toList()
                            )
                        }
                        else if (json.has("message")) {
                            val remoteResponse: RemoteErrorResponse = Gson().fromJson(
                                json, object : TypeToken<RemoteErrorResponse>() {}.type
                            )
                            remoteErrorMessage = remoteResponse.asDomainModel().message
                            emptyCategory
                        } else emptyCategory
                    }
                )
            }
        }
        // awaitAll returns results in the same order as the requests, and it fails if any fetch
        // throws.
        val categories = categoryDeferred.awaitAll()
        val nonEmptyCategories = categories.filter { it.movies.isNotEmpty() }
        // Success returns all categories, including the empty first one and any placeholders, as
        // long as one has movies. For example, three requests where only one loads still return
        // all three.
        if (nonEmptyCategories.isNotEmpty()) Result.Success(categories)
        else Result.Failure(remoteErrorMessage)
    }

    override suspend fun clear() {
        // Subtitles are cleared along with movies, so no subtitle rows are left behind.
        subtitleBox.removeAll()
        movieBox.removeAll()
    }
}
