package util

import android.app.Activity
import android.widget.Toast

/** Shows [text] briefly over [activity]. */
fun showError(activity: Activity, text: String) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
