package util

import android.content.Context
import android.text.TextUtils
import android.view.View
import java.util.Locale

object LocaleUtils {
    /** Makes [locale] the default and the context's configuration locale. */
    @Suppress("DEPRECATION")
    fun setLocale(context: Context, locale: Locale) {
        // The default locale is process-wide, so isRtl follows it after this call.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // Applies the locale to this context's resources in place.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** Whether the default locale is written right to left. */
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
