package notify

import android.content.ContentUris
import android.content.Context
import android.media.tv.TvContract
import android.os.Build
import android.util.Log
import com.cyleto.zmtv.worker.MediaSynchronizer
import media.tv.MediaMetadata
import support.ProgramBase

/**
 * Announces media items on the TV home screen: one preview channel per collection, one preview
 * program per item (API 26+). Where the system has no TV provider, the notice is only logged.
 */
object MediaNotifier {
    private const val TAG = "MediaNotifier"

    /** Publishes the item in its collection's channel unless it is already there or hidden. */
    @JvmStatic
    fun notifyAdded(context: Context, media: MediaMetadata) {
        // Preview channels and programs exist only from API 26. A hidden item is never added, but
        // notifyChanged still updates a program that already exists.
        if (Build.VERSION.SDK_INT < 26 || media.hidden) return
        guarded("add ${media.id}") {
            val channelId = channelFor(context, media.collectionId)
            // Content ids are kept unique within the channel, so adding the same item again
            // inserts nothing.
            if (findProgram(context, channelId, media.id) == null) {
                context.contentResolver.insert(TvContract.PreviewPrograms.CONTENT_URI, programValues(media, channelId))
            }
        }
    }

    /** Rewrites the item's program with its current fields. */
    @JvmStatic
    fun notifyChanged(context: Context, media: MediaMetadata) {
        if (Build.VERSION.SDK_INT < 26) return
        guarded("update ${media.id}") {
            val channelId = channelFor(context, media.collectionId)
            // An item that was never added has no program, so the change is dropped rather than
            // inserted.
            val programId = findProgram(context, channelId, media.id) ?: return@guarded
            context.contentResolver.update(
                TvContract.buildPreviewProgramUri(programId), programValues(media, channelId), null, null
            )
        }
    }

    private fun programValues(media: MediaMetadata, channelId: Long) =
        ProgramBase.PreviewBuilder().also { media.populateBuilder(it) }.values.apply {
            put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
            // A null content URI stores a null preview video URI.
            put(TvContract.PreviewPrograms.COLUMN_PREVIEW_VIDEO_URI, media.contentUri?.toString())
        }

    /** The preview channel whose internal id is the collection id, created when missing. */
    private fun channelFor(context: Context, collectionId: String): Long {
        // The first channel the query returns whose internal provider id equals the collection id
        // is used.
        context.contentResolver.query(
            TvContract.Channels.CONTENT_URI,
            arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is _ID and 1 is the internal provider
                // id.
                if (cursor.getString(1) == collectionId) return cursor.getLong(0)
            }
        }
        // A known collection's title becomes the channel name; any other id is shown as it is.
        val title = listOf(MediaSynchronizer.moviesCollection, MediaSynchronizer.seriesCollection)
            .firstOrNull { it.mediaId == collectionId }?.title ?: collectionId
        val values = android.content.ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, title)
            put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, collectionId)
        }
        // A null insert result becomes a RuntimeException, so guarded logs it and skips the item.
        val uri = context.contentResolver.insert(TvContract.Channels.CONTENT_URI, values)
            ?: throw IllegalStateException("no TV provider")
        return ContentUris.parseId(uri)
    }

    /**
     * Null when the channel has no program with this content id or the query gives no cursor.
     */
    private fun findProgram(context: Context, channelId: Long, contentId: String): Long? =
        context.contentResolver.query(
            TvContract.buildPreviewProgramsUriForChannel(channelId),
            arrayOf(TvContract.PreviewPrograms._ID, TvContract.PreviewPrograms.COLUMN_CONTENT_ID),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Index 1 is the content id and index 0 is the program's _ID, as in the
                // projection.
                if (cursor.getString(1) == contentId) return cursor.getLong(0)
            }
            null
        }

    /**
     * Only RuntimeException is caught, so one item's failure is logged without stopping the
     * caller. The return@guarded in notifyChanged leaves only the block.
     */
    private inline fun guarded(what: String, block: () -> Unit) {
        try {
            block()
        } catch (e: RuntimeException) {
            // No TV provider on this system, or it refused the row.
            Log.w(TAG, "home screen $what: ${e.message}")
        }
    }
}
