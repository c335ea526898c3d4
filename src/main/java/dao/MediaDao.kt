package dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Parcel
import media.tv.MediaMetadata

/** Media items by collection; each row keeps the item's parcel form (MediaMetadata.writeToParcel). */
class MediaDao(private val db: SQLiteDatabase) {

    /** Inserts the item, replacing a stored item with the same id. */
    fun insert(media: MediaMetadata) {
        // Parcels are pooled. The finally block recycles this one even when writing or inserting
        // throws.
        val parcel = Parcel.obtain()
        try {
            media.writeToParcel(parcel, 0)
            val values = ContentValues().apply {
                put("id", media.id)
                put("collection_id", media.collectionId)
                // marshall returns a byte copy, so the stored blob outlives the recycled parcel.
                put("data", parcel.marshall())
            }
            // Replace only acts when a unique or primary key clashes.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Rows come back in rowid order. An empty result gives an empty list.
     */
    fun getByCollection(collectionId: String): List<MediaMetadata> =
        db.query(TABLE, arrayOf("data"), "collection_id = ?", arrayOf(collectionId), null, null, "rowid")
            .use { cursor ->
                val items = ArrayList<MediaMetadata>(cursor.count)
                while (cursor.moveToNext()) {
                    val bytes = cursor.getBlob(0)
                    val parcel = Parcel.obtain()
                    try {
                        parcel.unmarshall(bytes, 0, bytes.size)
                        // unmarshall leaves the position at the end, so it must be rewound before
                        // reading.
                        parcel.setDataPosition(0)
                        // The stored bytes must match MediaMetadata's parcel layout, or reading
                        // fails or misreads.
                        items.add(MediaMetadata.CREATOR.createFromParcel(parcel))
                    } finally {
                        parcel.recycle()
                    }
                }
                items
            }

    companion object {
        const val TABLE = "media"
    }
}
