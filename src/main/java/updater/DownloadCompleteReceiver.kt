package updater

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.installer.ApkInstaller
import download.ApkDownloaderImpl
import java.io.File

/** When the update's download completes, installs the downloaded file. */
class DownloadCompleteReceiver(private val downloader: ApkDownloaderImpl, private val file: File) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (file.exists()) {
            ApkInstaller(downloader.context as android.app.Activity) {}.installApk(file)
        }
    }
}
