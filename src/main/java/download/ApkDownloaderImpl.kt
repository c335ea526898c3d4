/*
 * Enqueues a download request with the system DownloadManager, then watches that download's row on
 * a background coroutine and reports progress, success or failure through the three constructor
 * callbacks. startDownloading stores the enqueued id and launches pollDownloadStatus. The polling
 * loop ends only when the status becomes successful or failed. On failure it deletes the file
 * named by the shared companion apkSubPath, so that path must be set before a failure can happen.
 */
package download

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import app.installer.ApkInstaller
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class ApkDownloaderImpl(
    val context: Context,
    private val onProgress: (Int) -> Unit,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : ApkDownloader {

    companion object {
        val TAG: String? = ApkDownloader::class.simpleName
        /**
         * Shared by all instances; the failure branch reads this value, not the apkFileFor
         * parameter, when deleting a failed download.
         */
        var apkSubPath = ""
    }

    /**
     * The cast makes construction throw ClassCastException unless the context is an Activity.
     */
    private val installer = ApkInstaller(context as Activity, onFailure)

    /**
     * Stays -1 until startDownloading stores the id returned by enqueue.
     */
    private var downloadId = -1L
    /**
     * SupervisorJob keeps one failing child from cancelling the scope, and the polling runs on the
     * IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal fun startDownloading(request: DownloadManager.Request) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager.enqueue(request)

        // Any exception while polling is swallowed, so in that case none of the callbacks fires.
        scope.launch {
            try {
                pollDownloadStatus(downloadId, downloadManager)
            } catch (e: Exception) {
                // Polling errors are ignored
            }
        }
    }

    fun apkFileFor(apkSubPath: String): File {
        // File(parent, child) joins the two parts, so a subpath "app/x.apk" resolves to
        // "app/x.apk" inside the public Downloads directory despite the leading slash.
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path, "/$apkSubPath")
    }

    private suspend fun pollDownloadStatus(
        downloadId: Long,
        downloadManager: DownloadManager
    ) {
        var isFinished = false
        // Starts at 0, so a reading of 0% is never reported.
        var lastProgress = 0

        while (!isFinished) {
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)

            if (cursor.moveToFirst()) {
                val status =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                when (status) {
                    DownloadManager.STATUS_RUNNING -> {
                        val totalBytes =
                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // A total size of zero or below would divide by zero or give a negative
                        // percentage, so the row is skipped; the cursor is closed here because
                        // continue bypasses the close at the end of the loop.
                        if (totalBytes <= 0L) { cursor.close(); continue }

                        val bytesDownloaded =
                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes
                        // gives 51200 / 2048 = 25.
                        val progress = (bytesDownloaded * 100 / totalBytes).toInt()

                        // Only changed percentages are logged and sent, so onProgress fires at
                        // most once per whole percent.
                        if (progress != lastProgress) {
                            lastProgress = progress

                            Logger.log("Download Status: Running :: progress: $progress")

                            // The callback runs on the main dispatcher, and the loop waits for it
                            // before querying again.
                            withContext(Dispatchers.Main) {
                                onProgress(lastProgress)
                            }
                        }
                    }

                    DownloadManager.STATUS_SUCCESSFUL -> {
                        Logger.log("Download Status: Success")

                        isFinished = true
                        withContext(Dispatchers.Main) { onSuccess() }
                    }

                    DownloadManager.STATUS_FAILED -> {
                        Logger.log("Download Status: Download Failed or Paused")

                        isFinished = true

                        val apkFile = apkFileFor(apkSubPath)
                        if (apkFile.exists()) {
                            apkFile.delete()

                            Logger.log("Download Status: Deleted downloaded file")
                        }
                        withContext(Dispatchers.Main) { onFailure() }
                    }
                }
            }
            // Each pass opens a new cursor, so each one is closed here.
            cursor.close()
        }
    }
}
