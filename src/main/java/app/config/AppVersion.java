/*
 * Reads this app's own version name from the package manager, giving an empty string when the name
 * is null or the package lookup fails.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageManager;

/** Reads the app's version name from the package manager. */
public final class AppVersion {
    private AppVersion() {
    }

    public static String getVersionName(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
