/*
 * Runs the splash screen. On debug builds it asks for storage permissions, and on other builds it
 * marks them granted at once. Once they are granted, it starts a login and waits for home screen
 * data from SplashViewModel, then queues a category sync and leaves for the section the launcher
 * asked for. Permission answers reach the view model as actions, and setup collects the permission
 * state that comes back. Header events from the network layer arrive through ActionHeaderListener.
 * The companion gives outside callers the private view model, the binding, the sync and the
 * navigation.
 */
package com.cyleto.zmtv.splash

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.installer.ApkInstaller
import java.io.File
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import actions.SplashAction
import base.BaseFragment
import splash.observers.SplashViewModel
import category.Category
import com.cyleto.data.remote.network.event.header.ActionHeaderEvent
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.cyleto.zmtv.databinding.FragmentSplashBinding
import com.cyleto.zmtv.worker.CategorySynchronizer
import com.tv.zaiko.R
import app.config.AppConfig
import app.config.AppConstants
import app.config.TimingConfig
import errors.ErrorType
import events.MainEvent
import download.ApkDownloaderImpl
import home.HomeScreenData
import json.GsonProvider
import listener.ActionHeaderListener
import logging.Logger
import splash.observers.SplashMainStateObserver
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SplashFragment : BaseFragment<FragmentSplashBinding, SplashViewModel>(), ActionHeaderListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding =
        FragmentSplashBinding::inflate

    val splashViewModel: SplashViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Registered as a field so it exists before the fragment is created, which the result API
     * requires. The grant is true only when every requested permission was granted, and an empty
     * result map also counts as true.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        splashViewModel.onAction(SplashAction.PermissionResult(permissions.values.all { it }))
    }

    /**
     * Lazy, so requireActivity is only called on first use once the fragment is attached; callers
     * reach the downloader through value.
     */
    val apkDownloader = lazy {
        ApkDownloaderImpl(
            requireActivity(),
            DownloadProgressCallback(this),
            DownloadSuccessCallback(this),
            DownloadFailureCallback(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The release branch copies the current state with granted set to true and keeps its other
        // fields, so setup's collector goes straight to login.
        if (AppConstants.isDebug) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        } else {
            splashViewModel.mutablePermissionState.value =
                splashViewModel.mutablePermissionState.value.copy(granted = true)
        }
        // Routes header events to onActionHeaderEvent below.
        actionHeaderListener = this
    }

    override fun onActionHeaderEvent(event: ActionHeaderEvent) {
        when (event) {
            is ActionHeaderEvent.ChangeTime -> TimingConfig.endTime += event.time
            ActionHeaderEvent.ContentReload -> {}
            ActionHeaderEvent.ContentStop -> {}
            ActionHeaderEvent.ExitApp -> requireActivity().finish()
            ActionHeaderEvent.RefreshLogin -> mainViewModel.handleEvent(MainEvent.Login)
        }
    }

    override fun setup() {
        binding.macAddress.text = AppConfig.macAddress
        // The observer is built around this fragment and invoked in the view's scope, so it stops
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { SplashMainStateObserver(this@SplashFragment)() }

        // Collection is suspended while the view is below STARTED and resumes when it returns.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                // A null grant means no answer has arrived yet and does nothing.
                splashViewModel.permissionState.collectLatest { permissionState ->
                    when (permissionState.granted) {
                        true -> {
                            Logger.log("setup:    permissionsGranted == true")
                            // Login is sent every time a true state arrives, not just the first
                            // time.
                            mainViewModel.handleEvent(MainEvent.Login)

                            // This collector runs in the view's scope and ends when the next
                            // permission state arrives, so only one navigates on home data.
                            coroutineScope {
                                // Each emission of home data queues a sync and navigates again.
                                splashViewModel.homeScreenData.collect { data ->
                                    enqueueCategorySync(data.categories)
                                    navigateBasedOnUserDeepLink(data)
                                }
                            }
                        }

                        false -> {
                            mainViewModel.handleEvent(MainEvent.ShowError(ErrorType.PermissionDenied))
                        }

                        null -> {}
                    }
                }
            }
        }
    }

    // Opens the section requested by the launcher through the intent extra, live channels otherwise
    private fun navigateBasedOnUserDeepLink(data: HomeScreenData) {
        // With no extra, or an unknown value, the user lands on live channels.
        val type = requireActivity().intent.getStringExtra("zina_and_launcher_shared_data_id")
        if (type == null) {
            navigateTo(ActionOnlyNavDirections(R.id.action_global_liveV2Fragment))
            return
        }
        // Plain sections navigate and return inside the branch; the other branches yield a
        // deep-link URI that is resolved below.
        val uri = when (type) {
            "live" -> {
                navigateTo(ActionOnlyNavDirections(R.id.action_global_liveV2Fragment))
                return
            }
            "movies" -> {
                navigateTo(ActionOnlyNavDirections(R.id.action_global_movieFragment))
                return
            }
            "series" -> {
                navigateTo(ActionOnlyNavDirections(R.id.action_global_seriesFragment))
                return
            }
            "arabic" -> {
                // The Arabic deep link uses the first category whose type is 2, with its download
                // value encoded into one path segment.
                val category = data.categories?.firstOrNull { it.type == 2 }
                if (category == null) {
                    Toast.makeText(requireContext(), "Something went wrong with Arabic Category", Toast.LENGTH_SHORT).show()
                    navigateTo(ActionOnlyNavDirections(R.id.action_global_liveV2Fragment))
                    return
                }
                Uri.parse("zmtv://channels/Arabic/${Uri.encode(category.download)}/-1/true")
            }
            "sport" -> {
                val sportUrl = Uri.parse(AppConstants.channelsUrl).buildUpon()
                    .appendQueryParameter("type", "Sport").build().toString()
                Uri.parse("zmtv://channels/Sport/${Uri.encode(sportUrl)}/-1/true")
            }
            "osn" -> {
                val osnUrl = Uri.parse(AppConstants.channelsUrl).buildUpon()
                    .appendQueryParameter("type", "OSN").build().toString()
                Uri.parse("zmtv://channels/OSN/${Uri.encode(osnUrl)}/-1/true")
            }
            "kids" -> {
                // Uses the id of the genre named Animation; if no genre has that name, or the list
                // is null, the id is "0".
                val genreId = data.genres?.firstOrNull { it.name == "Animation" }?.id ?: "0"
                val kidsMoviesUri = Uri.parse(AppConstants.moviesUrl).buildUpon()
                    .appendQueryParameter("genre", genreId).build().toString()
                Uri.parse("zmtv://all_movies/${Uri.encode(kidsMoviesUri)}")
            }
            else -> {
                navigateTo(ActionOnlyNavDirections(R.id.action_global_liveV2Fragment))
                return
            }
        }
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
        // The splash entry is popped first so that Back from the destination does not return to
        // the splash screen.
        findNavController().popBackStack()
        findNavController().navigate(request)
    }

    fun navigateTo(direction: NavDirections) {
        // Same pop-then-navigate order as the deep-link path, for fixed actions.
        findNavController().popBackStack()
        findNavController().navigate(direction)
    }

    private fun enqueueCategorySync(categories: List<Category>?) {
        // The sync is queued only when the running package is com.tv.zaiko, and skipped for any
        // other package.
        if (requireContext().packageName == "com.tv.zaiko") {
            val context = requireContext()
            // At most the first ten categories are sent; null becomes an empty list, which Gson
            // writes as "[]".
            val response = categories?.take(10) ?: emptyList()

            val data = Data.Builder().putString(
                "category_input_key",
                GsonProvider.gson.toJson(response)
            ).build()
            val workRequest = OneTimeWorkRequestBuilder<CategorySynchronizer>()
                .setInputData(data)
                .build()
            // Enqueued without a unique name, so each home data emission queues another request.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    /** Opens the app's system settings, where the user can grant the permissions. */
    fun openSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
    }

    /** Installs the downloaded update at [filePath]. */
    fun installApp(filePath: String) {
        // The installer gets an empty callback, so no completion handling happens here.
        ApkInstaller(requireActivity()) {}.installApk(File(filePath))
    }

    /**
     * Lets callers reach private members, such as mainViewModel and the navigation helper, by
     * passing the fragment in.
     */
    companion object {
        fun mainViewModelOf(fragment: SplashFragment) = fragment.mainViewModel

        fun bindingOf(fragment: SplashFragment) = fragment.binding

        fun enqueueCategorySync(fragment: SplashFragment, categories: List<Category>?) = fragment.enqueueCategorySync(categories)

        fun navigateFromSharedData(fragment: SplashFragment, data: HomeScreenData) = fragment.navigateBasedOnUserDeepLink(data)
    }
}
