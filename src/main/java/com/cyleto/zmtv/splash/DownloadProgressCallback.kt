package com.cyleto.zmtv.splash

/** Shows the download progress (percent) on the splash progress bar. */
class DownloadProgressCallback(private val fragment: SplashFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        val bar = fragment.binding.progress
        // Leaves indeterminate mode, so the progress value is drawn.
        bar.isIndeterminate = false
        bar.progress = progress
    }
}
