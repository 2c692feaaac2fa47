/*
 * Reads the app's identity from the Android context: its package name, and the versionName of that
 * package's installed PackageInfo.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    /** The app's id in the store: its package name. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get an empty string here instead of the checked exception; versionName
            // itself is null when the manifest sets none.
            return "";
        }
    }
}
