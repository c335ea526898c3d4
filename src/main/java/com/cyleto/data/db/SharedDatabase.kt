package com.cyleto.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dao.MediaDao

/** The app's SQLite database of the media items shown on the home screen. */
class SharedDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "shared.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE ${MediaDao.TABLE} (id TEXT PRIMARY KEY NOT NULL, " +
                "collection_id TEXT NOT NULL, data BLOB NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS ${MediaDao.TABLE}")
        onCreate(db)
    }

    fun mediaDao(): MediaDao = MediaDao(writableDatabase)

    companion object {
        @Volatile
        private var instance: SharedDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): SharedDatabase =
            instance ?: synchronized(this) {
                instance ?: SharedDatabase(context.applicationContext).also { instance = it }
            }
    }
}
