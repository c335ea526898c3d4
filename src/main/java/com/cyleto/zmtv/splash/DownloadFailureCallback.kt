package com.cyleto.zmtv.splash

import android.view.View
import com.tv.zaiko.R

/** Download failed: hides the progress bar and shows the failure text. */
class DownloadFailureCallback(private val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        // GONE rather than INVISIBLE, so the bar also gives up its space.
        fragment.binding.progress.visibility = View.GONE
        fragment.binding.text.setText(R.string.update_failed)
    }
}
