/*
 * Drives the splash screen from the main view model's state stream. It switches on each status to
 * update the progress bar, message text and action button, start background sync, navigate onward,
 * or download an update and offer to install it. Because collection uses collectLatest, a new
 * state cancels the handling of the previous one while that handling is still suspended, such as
 * during the one-second wait before opening the account screen. Dialogs, receivers and downloads
 * that have already started are not undone by that cancellation.
 */
package splash.observers

import android.Manifest
import android.app.DownloadManager
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cyleto.zmtv.splash.SplashFragment
import com.cyleto.zmtv.worker.MediaSynchronizer
import com.tv.zaiko.R
import download.downloadApk
import app.config.AppConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.ContextClickListener
import logging.Logger
import splashstate.SplashStatus
import updater.DownloadCompleteReceiver
import updater.UpdateViewModel

/**
 * Observer for main state changes in SplashFragment.
 */
class SplashMainStateObserver(private val fragment: SplashFragment) {
    suspend operator fun invoke() {
        SplashFragment.mainViewModelOf(fragment).mainState.collectLatest {
            val status = it.status
            val data = it.data

            // Only the status picks the branch. Data is read only by Completed, which passes it to
            // category sync and navigation. Unknown and Other change nothing, so the screen stays
            // as the previous state left it.
            when (status) {
                is SplashStatus.Loading -> {
                    SplashFragment.bindingOf(fragment).button.visibility = View.GONE
                    SplashFragment.bindingOf(fragment).progress.isVisible = true
                    SplashFragment.bindingOf(fragment).text.isVisible = true
                    SplashFragment.bindingOf(fragment).text.text =
                        fragment.requireContext().getText(R.string.loading_data)
                }

                is SplashStatus.Completed -> {
                    // Sync work is enqueued only on API 26 and up; older devices go straight to
                    // the version check. Each Completed emission builds a new one-time request, so
                    // repeated emissions enqueue repeated MediaSynchronizer work.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WorkManager.getInstance(fragment.requireContext())
                            .enqueue(OneTimeWorkRequest.Builder(MediaSynchronizer::class.java).build())
                        SplashFragment.enqueueCategorySync(fragment, data.categories)
                    }

                    // Checks whether the app is up to date
                    if (data.latestVersion != null && data.latestVersion != AppConfig.appVersion) {
                        // Any difference from the built-in version counts as newer, and a null
                        // latestVersion skips the dialog. Both cancelling the dialog and the
                        // negative button continue to navigation. The positive button hands off to
                        // ContextClickListener with the argument 1 and does not navigate here.
                        val context = fragment.requireContext()
                        AlertDialog.Builder(context)
                            .setTitle("A newer version is available!")
                            .setMessage(
                                "To get the best experience, please update to the latest version available."
                            )
                            .setPositiveButton("Ok", ContextClickListener(context, 1))
                            .setOnCancelListener {
                                SplashFragment.navigateFromSharedData(fragment, data)
                            }
                            .setNegativeButton("Cancel") { _, _ ->
                                SplashFragment.navigateFromSharedData(fragment, data)
                            }
                            .create().show()
                    } else {
                        Logger.log("setup: ")
                        SplashFragment.navigateFromSharedData(fragment, data)
                    }
                }

                is SplashStatus.Finished -> {
                    // Finished passes an empty category list to the sync, not data.categories.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WorkManager.getInstance(fragment.requireContext())
                            .enqueue(OneTimeWorkRequest.Builder(MediaSynchronizer::class.java).build())
                        SplashFragment.enqueueCategorySync(fragment, emptyList())
                    }
                    // If another state arrives during this pause, collectLatest cancels this
                    // block, and no navigation happens for this emission.
                    delay(1000)
                    val actionSplash = ActionOnlyNavDirections(R.id.action_global_accountFragment)
                    // Pops the current back-stack entry before navigating, so the account screen
                    // replaces it rather than being stacked on top of it.
                    fragment.findNavController().popBackStack()
                    fragment.findNavController().navigate(actionSplash)
                }

                is SplashStatus.Failed -> {
                    val action = ActionOnlyNavDirections(R.id.action_splashFragment_to_failureFragment)
                    fragment.findNavController().navigate(action)
                }

                is SplashStatus.PermissionRequired -> {
                    // The permission request is launched, and the screen then independently
                    // switches to a prompt whose button calls fragment.openSettings.
                    fragment.permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                    SplashFragment.bindingOf(fragment).run {
                        progress.visibility = View.GONE
                        text.isVisible = true
                        text.text =
                            fragment.requireContext().getText(R.string.enable_permission)
                        button.isVisible = true
                        button.text = fragment.requireContext().getText(R.string.enable)
                        button.requestFocus()
                        button.setOnClickListener {
                            fragment.openSettings()
                        }
                    }
                }

                is SplashStatus.UpdateAvailable -> {
                    // The name is built as package name, underscore, version, then .apk. For
                    // package a.b and lastVersion 2.1 it is a.b_2.1.apk. The name is stored in the
                    // shared UpdateViewModel.fileName field first, because the request's
                    // destination below reads it back from there.
                    val fileName = fragment.apkDownloader.value.context.packageName +
                            "_" + status.lastVersion + ".apk"
                    UpdateViewModel.fileName = fileName
                    val filePath = fragment.apkDownloader.value.apkFileFor(fileName)

                    // The request saves into the public Downloads directory under that name and
                    // shows a visible notification while it runs.
                    val request = DownloadManager.Request(Uri.parse(status.appUrl))
                        .setDescription(fragment.apkDownloader.value.context.getString(R.string.downloading_update))
                        .setTitle(
                            fragment.apkDownloader.value.context.getString(
                                R.string.app_update,
                                fragment.apkDownloader.value.context.getString(R.string.app_name)
                            )
                        )
                        .setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            "/${UpdateViewModel.fileName}"
                        )
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

                    // The download runs in the downloader's own scope, not in this collector's
                    // coroutine, so a later state does not cancel it.
                    fragment.apkDownloader.value.scope.launch {
                        fragment.apkDownloader.value.downloadApk(
                            filePath,
                            request
                        )
                    }

                    val downloadCompleteFilter =
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    val downloadCompleteReceiver =
                        DownloadCompleteReceiver(fragment.apkDownloader.value, filePath)
                    // Each UpdateAvailable emission registers its own receiver for the system
                    // download-complete broadcast, built with the downloader and the same filePath
                    // that the download writes to.
                    fragment.apkDownloader.value.context.registerReceiver(
                        downloadCompleteReceiver, downloadCompleteFilter
                    )

                    SplashFragment.bindingOf(fragment).run {
                        button.visibility = View.GONE
                        progress.isVisible = true
                        // Switching to determinate mode at 0 replaces the spinning loading
                        // indicator with an empty bar.
                        progress.isIndeterminate = false
                        progress.invalidate()
                        progress.progress = 0
                        text.isVisible = true
                        text.text =
                            fragment.requireContext().getText(R.string.downloading_update)
                    }
                }

                is SplashStatus.InstallRequired -> {
                    SplashFragment.bindingOf(fragment).run {
                        progress.visibility = View.GONE
                        text.isVisible = true
                        text.text =
                            fragment.requireContext().getText(R.string.install_version)
                        button.isVisible = true
                        button.text = fragment.requireContext().getText(R.string.install_app)
                        button.setIconResource(R.drawable.ic_install)
                        button.requestFocus()
                        button.setOnClickListener {
                            // The handler captures status.filePath from this emission, so the file
                            // installed is the one named by the state that drew the button.
                            fragment.installApp(status.filePath)
                        }
                    }
                }

                is SplashStatus.Unknown -> {}
                is SplashStatus.Other -> {}
            }
        }
    }
}
