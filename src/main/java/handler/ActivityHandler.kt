package handler

import android.app.Activity

/**
 * Holds an activity with the three callbacks of a screen's update download: [onProgress] with the
 * percentage, [onComplete] when the file is ready, [onFailure] when the download fails. (Same shape
 * as download.ApkDownloaderImpl.)
 */
class ActivityHandler(
    val activity: Activity,
    val onProgress: (Int) -> Unit,
    val onComplete: () -> Unit,
    val onFailure: () -> Unit
)
