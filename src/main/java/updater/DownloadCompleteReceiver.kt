package updater

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cyleto.ui.viewmodels.main.MainViewModel
import download.ApkDownloaderImpl
import java.io.File

/** When the update's download completes, the session asks for the downloaded file to be installed. */
class DownloadCompleteReceiver(private val downloader: ApkDownloaderImpl, private val file: File) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A completion whose file is gone is ignored.
        if (file.exists()) {
            // downloader.context must be a ViewModelStoreOwner such as an activity, or the cast
            // throws.
            ViewModelProvider(downloader.context as ViewModelStoreOwner)[MainViewModel::class.java].installUpdate(file.path)
        }
    }
}
