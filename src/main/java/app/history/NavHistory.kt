/*
 * Shows the exit confirmation dialog. Exit clears AppConfig.isAppRunning and finishes the hosting
 * activity, Cancel dismisses the dialog, and Exit holds the first focus.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.config.AppConfig
import base.BaseDialogFragment
import com.tv.zaiko.R

/** The exit confirmation: Exit closes the app, Cancel returns to the screen. */
class NavHistory : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_exit, container, false)

    override fun onViewCreated(view: View) {
        view.findViewById<View>(R.id.exit).setOnClickListener {
            // Cleared before finishing, so the app-wide flag already reads false while the
            // activity is torn down.
            AppConfig.isAppRunning = false
            requireActivity().finish()
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener { dismiss(false, false) }
        // Focus starts on Exit, so the confirm key exits at once.
        view.findViewById<View>(R.id.exit).requestFocus()
    }
}
