package com.cyleto.zmtv.splash

import android.view.View
import com.tv.zaiko.R

/** Download finished: hides the progress bar and says the update is ready to install. */
class DownloadSuccessCallback(private val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        // Same hiding as on failure; only the message differs.
        fragment.binding.progress.visibility = View.GONE
        fragment.binding.text.setText(R.string.install_version)
    }
}
