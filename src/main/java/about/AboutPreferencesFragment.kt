/*
 * Formats the about_version string from the app name and AppConfig.appVersion and puts it in the
 * shared preference-items layout's title.
 */
package about

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.AppConfig
import com.tv.zaiko.R

/** Settings › About: the app's name and version. */
class AboutPreferencesFragment : Fragment(R.layout.fragment_preference_items) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.preferencesTitle).text =
            getString(R.string.about_version, getString(R.string.app_name), AppConfig.appVersion)
    }
}
