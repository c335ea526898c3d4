package util

import android.app.Activity
import android.widget.Toast

/** A short message on the screen (none once the screen has no activity). */
fun showMessage(activity: Activity?, message: String) {
    // A null activity, such as a detached screen's, shows nothing.
    if (activity != null) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/** The search screens' name of [showMessage]. */
fun showError(activity: Activity, text: String) = showMessage(activity, text)
