/*
 * Loads the movie list for a path and mirrors it into the shared database. On failure it falls
 * back to syncMovies. On success it turns at most 15 items into MediaMetadata and hands each
 * stored movie whose ID is not among them to saveAndNotify. It then inserts the new rows and the
 * movies collection, and reports the collection's row count through MediaNotifier.
 */
package sync

import android.net.Uri
import com.cyleto.data.db.SharedDatabase
import com.cyleto.zmtv.worker.MediaSynchronizer
import app.common.AppGlobals
import logging.Logger
import media.tv.MediaMetadata
import notification.MediaNotifier
import result.Result

/**
 * Returns null only when a successful result carries no data; every other path returns Unit.
 */
suspend fun MediaSynchronizer.parseMovies(
    path: String,
    database: SharedDatabase
): Unit? {
    val result = moviesUseCase.repository.getAll(
        path
    )
    when (result) {
        is Result.Failure -> {
            syncMovies(database)
        }

        is Result.Success -> {
            val response = result.data ?: return null
            // Every field is packed into one URI path, with each text value percent-encoded so a
            // slash inside it cannot shift the segments. A null subtitle becomes the text
            // ErrorConvertingData and an empty name becomes Content Name. favorite, duration and
            // position are appended unencoded.
            val all = response.content.map { item ->
                MediaMetadata(
                    id = item.id,
                    label = "1234",
                    title = item.name,
                    subtitle = item.name,
                    path = Uri.parse(
                        "zina://movie/" +
                                Uri.encode(item.subtitle?.let { AppGlobals.gson.toJson(it) } ?: "ErrorConvertingData") +
                                "/true/false/" +
                                Uri.encode(item.name.ifEmpty { "Content Name" }) + "/" +
                                Uri.encode(item.id) + "/" +
                                Uri.encode(item.url) + "/" +
                                Uri.encode(item.description) + "/" +
                                item.favorite + "/" +
                                Uri.encode(item.genre) + "/" +
                                Uri.encode(item.cover) + "/" +
                                Uri.encode(item.poster) + "/" +
                                Uri.encode(item.trailer) + "/" +
                                Uri.encode(item.thumbnail) + "/" +
                                item.duration + "/" +
                                item.position
                    ),
                    poster = Uri.parse(item.poster),
                    description = item.description
                )
            }.take(15).toTypedArray()
            Logger.tag("MediaSynchronizer").log("Movies Loaded: ${all.size}")

            val db = database.mediaDao()
            val movies = MediaSynchronizer.moviesCollection.mediaId
            // IDs are taken after take(15), so with 20 items in the response, stored movies
            // matching items 16 to 20 also count as not retrieved.
            val retrievedIds = all.map { it.id }

            // Get movies in DB that are not in the retrieved list
            val notInRetrieved = db.getMediaNotIn(movies, retrievedIds)

            // Delete or clear them
            notInRetrieved.forEach {
                Logger.tag("MediaSynchronizer").log("removed movie not in: ${it.title}")
                saveAndNotify(database.mediaDao(), it)
            }

            // Runs after the removal loop, so rows inserted here are never passed to saveAndNotify
            // in this call.
            database.mediaDao().insertAll(*all)

            val collections = database.collectionDao()
            collections.insertAll(MediaSynchronizer.moviesCollection)
            MediaNotifier.notifyCollection(
                context,
                MediaSynchronizer.moviesCollection,
                database.mediaDao().getCount(MediaSynchronizer.moviesCollection.mediaId)
            )
            return Unit
        }
    }
    return Unit
}
