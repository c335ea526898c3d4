/*
 * Starts installing an APK file from an Activity: installApk first runs the onInstallStarted
 * callback, then either asks the user to allow package installs or hands the file to the system
 * installer through startInstallIntent. The installer is launched with startActivityForResult, so
 * its result returns to the same Activity.
 */
package app.installer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import android.app.Activity;

import androidx.core.content.FileProvider;

import com.tv.zaiko.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

import listeners.OnPermissionClickListener;

public final class ApkInstaller {
    public final Activity activity;
    public final Function0<Unit> onInstallStarted;

    public final void installApk(final File file) {
        onInstallStarted.invoke();
        // From Android 8.0 (API 26) installing packages needs the user's permission. When
        // canRequestPackageInstalls is false, a dialog is shown and nothing is installed on this
        // call, but the callback has already run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            OnPermissionClickListener listener = new OnPermissionClickListener(this, 2);
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.permission))
                    .setMessage(activity.getString(R.string.package_install_permission))
                    .setPositiveButton(activity.getString(R.string.enable), listener)
                    .show();
        } else {
            startInstallIntent(file);
        }
    }

    public final void startInstallIntent(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = activity;
            // From API 24 a file: URI cannot be shared with another app, so a content URI is built
            // instead. getUriForFile throws IllegalArgumentException if the file is outside the
            // paths configured for this authority.
            uri = FileProvider.getUriForFile(context, "androidx.multidex.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }


            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without this read grant the installer app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, 19019);

    }

    public ApkInstaller(Activity activity, Function0<Unit> onInstallStarted) {
        this.activity = activity;
        this.onInstallStarted = onInstallStarted;
    }
}
