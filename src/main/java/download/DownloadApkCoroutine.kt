package download

import android.app.DownloadManager
import java.io.File
import kotlinx.coroutines.delay
import logging.Logger

internal suspend fun ApkDownloaderImpl.downloadApk(apkFile: File, request: DownloadManager.Request) {
    Logger.tagged(ApkDownloaderImpl.TAG).log("fileExist: ${apkFile.exists()}")

    // An existing file is deleted and followed by a one-second pause. Without a file, the download
    // starts immediately.
    if (apkFile.exists()) {
        // Delete the existing APK file
        apkFile.delete()

        // Wait a moment before starting the download
        delay(1000)
    }

    startDownloading(request)
}
