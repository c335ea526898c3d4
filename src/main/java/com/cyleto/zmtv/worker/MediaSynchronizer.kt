/*
 * Runs as a WorkManager coroutine job that stores movie and series metadata in the shared database
 * and announces each stored item through MediaNotifier. For each kind, parseVodResult checks the
 * saved last-sync value: if there is none it re-saves the items already in that collection, and
 * otherwise it fetches items since that value and tags them with the collection's mediaId. Every
 * item passes through saveAndNotify, and any Exception turns the run into Result.failure.
 */
package com.cyleto.zmtv.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyleto.data.db.SharedDatabase
import datastore.DataStore
import dao.MediaDao
import logging.Logger
import notify.MediaNotifier
import media.tv.MediaCollection
import media.tv.MediaMetadata
import app.series.SeriesUseCase
import app.usecase.movies.MoviesUseCase
import provider.Provider
import kotlinx.coroutines.withContext

class MediaSynchronizer(
    private val context: Context,
    params: WorkerParameters,
    private val moviesUseCase: MoviesUseCase,
    private val seriesUseCase: SeriesUseCase,
    private val dataStore: DataStore,
    private val dispatcher: Provider

) : CoroutineWorker(context, params) {
    companion object {
        /**
         * Fixed collections whose mediaId both tags newly fetched items and selects stored items
         * when re-syncing; movies are always processed before series.
         */
        val moviesCollection = MediaCollection("1234", "Movies collection", null)
        val seriesCollection = MediaCollection("4321", "Series collection", null)
    }

    override suspend fun doWork(): Result {
        // An Exception anywhere below, even in the series pass after movies were saved, yields
        // failure without undoing inserts already made.
        return try {

            Logger.forName("MediaSynchronizer").info("Synchronization started")
            parseVodResult(SharedDatabase.getInstance(context))
            Result.success()
        }catch (e: Exception){
            Result.failure()
        }
    }

    suspend fun parseVodResult(database: SharedDatabase){
        if(dataStore.lastMoviesSync().isNullOrEmpty()){
            syncMovies(database)
        }else {
            val since = dataStore.lastMoviesSync() ?: ""
            // Only the remote fetch and its saves switch to the provided dispatcher; the re-sync
            // branch runs on the worker's own context.
            withContext(dispatcher.provide()) {
                moviesUseCase.getMovies(since).forEach { movie ->
                    saveAndNotify(database.mediaDao(), movie.toMetadata(
                        moviesCollection.mediaId
                    ))
                }
            }
        }
        if(dataStore.lastSeriesSync().isNullOrEmpty()){
            syncSeries(database)
        }else{
            val since = dataStore.lastSeriesSync() ?: ""
            withContext(dispatcher.provide()) {
                seriesUseCase.getAll(since).forEach { show ->
                    saveAndNotify(database.mediaDao(), show.toMetadata(
                        seriesCollection.mediaId
                    ))
                }
            }
        }
    }

    // Re-saves and re-announces every item already stored in the movies collection.
    fun syncMovies(database: SharedDatabase) {
        database.mediaDao().getByCollection(moviesCollection.mediaId).forEach { movie ->
            saveAndNotify(database.mediaDao(), movie)
        }
    }

    // Re-saves and re-announces every item already stored in the series collection.
    fun syncSeries(database: SharedDatabase){
        database.mediaDao().getByCollection(seriesCollection.mediaId).forEach { show ->
            saveAndNotify(database.mediaDao(), show)
        }
    }

    fun saveAndNotify(dao: MediaDao, vod: MediaMetadata){
        // Inserting comes before both notifications, so an insert that throws sends none and
        // aborts the remaining run.
        dao.insert(vod)
        MediaNotifier.notifyAdded(context, vod)
        MediaNotifier.notifyChanged(context, vod)
    }
}
