/*
 * WorkManager asks this factory for each worker it runs, passing the worker's class name.
 * createWorker compares that name with the two worker classes it knows and calls their
 * constructors directly. The synchronizer also gets the two use cases, the data store and the
 * Provider held by the factory. Returning null for any other name leaves creation to WorkManager's
 * own fallback.
 */
package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.series.SeriesUseCase
import app.usecase.movies.MoviesUseCase
import com.cyleto.heartbeat.worker.HeartbeatWorker
import com.cyleto.zmtv.worker.MediaSynchronizer
import datastore.DataStore
import provider.Provider

/** Builds the app's workers with their dependencies; other class names go to the default factory. */
class InjectedWorkerFactory(
    private val moviesUseCase: MoviesUseCase,
    private val seriesUseCase: SeriesUseCase,
    private val dataStore: DataStore,
    private val dispatcher: Provider,
) : WorkerFactory() {

    /**
     * The match is on the full JVM class name that WorkManager recorded when the work was
     * enqueued.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        MediaSynchronizer::class.java.name ->
            MediaSynchronizer(appContext, workerParameters, moviesUseCase, seriesUseCase, dataStore, dispatcher)
        // The heartbeat worker takes only the context and the parameters, so none of the held
        // dependencies reach it.
        HeartbeatWorker::class.java.name -> HeartbeatWorker(appContext, workerParameters)
        else -> null
    }
}
