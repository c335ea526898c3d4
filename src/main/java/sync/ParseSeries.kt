/*
 * Same flow for series: the season list for a path is loaded through the SeriesRepository, and a
 * failure falls back to syncSeries. A success stores at most 15 items with priority 1, passes
 * stale entries of the series collection to saveAndNotify, inserts the new rows and reports the
 * collection's count.
 */
package sync

import android.net.Uri
import com.cyleto.data.db.SharedDatabase
import com.cyleto.zmtv.worker.MediaSynchronizer
import logging.Logger
import media.tv.MediaMetadata
import notification.MediaNotifier
import app.series2.SeriesRepository
import result.Result

suspend fun MediaSynchronizer.parseSeries(
    path: String,
    database: SharedDatabase
): Unit? {
    // The cast throws ClassCastException if the use case's provider is not a SeriesRepository.
    val seriesRepository = seriesUseCase.repository.provider as SeriesRepository
    val result = seriesRepository.loadSeason(
        path
    )
    when (result) {
        is Result.Failure -> {
            syncSeries(database)
        }

        is Result.Success -> {
            val response = result.data ?: return null
            // The path starts with two fixed true flags and leaves the ID unencoded.
            // takeIf(...).toString() writes an empty description as the text null rather than
            // leaving it blank.
            val all = response.content.map { item ->
                MediaMetadata(
                    id = item.id,
                    label = "4321",
                    title = item.name,
                    subtitle = item.name,
                    path = Uri.parse(
                        "zina://series/true/true/" +
                                Uri.encode(item.name.ifEmpty { "Content Name" }) + "/" +
                                Uri.encode(item.cover) + "/" +
                                Uri.encode(item.poster) + "/" +
                                Uri.encode(item.trailer) + "/" +
                                item.id + "/" +
                                Uri.encode(item.description.takeIf { it.isNotEmpty() }.toString()) + "/" +
                                item.favorite + "/" +
                                Uri.encode(item.genre) + "/" +
                                Uri.encode(item.thumbnail) + "/" +
                                Uri.encode(item.season)
                    ),
                    poster = Uri.parse(item.poster),
                    description = item.description,
                    priority = 1
                )
            }.take(15).toTypedArray()
            Logger.tag("MediaSynchronizer").log("Series Loaded: ${all.size}")

            val db = database.mediaDao()
            val series = MediaSynchronizer.seriesCollection.mediaId
            // Built from the capped list, so any series past the first 15 in the response counts
            // as missing and is handed to saveAndNotify if stored.
            val retrievedIds = all.map { it.id }
            val notInRetrieved = db.getMediaNotIn(series, retrievedIds)
            notInRetrieved.forEach {
                Logger.tag("MediaSynchronizer").log("removed series not in: ${it.title}")
                saveAndNotify(database.mediaDao(), it)
            }
            database.mediaDao().insertAll(*all)

            val collections = database.collectionDao()
            collections.insertAll(MediaSynchronizer.seriesCollection)
            MediaNotifier.notifyCollection(
                context,
                MediaSynchronizer.seriesCollection,
                database.mediaDao().getCount(MediaSynchronizer.seriesCollection.mediaId)
            )
            // null is returned only when the success carried no data.
            return Unit
        }
    }
    return Unit
}
