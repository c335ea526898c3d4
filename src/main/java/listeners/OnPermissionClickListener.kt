package listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.installer.ApkInstaller

/** The installer's permission dialog: [kind] 2 opens the setting that lets the app install updates. */
class OnPermissionClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 2) {
            // Only kind 2 casts target, so other kinds may pass any object here.
            val activity = (target as ApkInstaller).activity
            // The package URI opens this app's own install setting.
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName))
            )
        }
    }
}
