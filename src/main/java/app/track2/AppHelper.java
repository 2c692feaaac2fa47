/*
 * Static helpers the tracker uses: preference reads and writes passed on to PrefsStore and
 * AppUtil, a clock in seconds, dp-to-pixel conversion, and checks on which apps and activities the
 * device has. getPreferredPackage asks the package manager which activity would open a plain web
 * link, and hasPreferredPackage runs that check against the application held by AppHolder.
 * handleUri passes only non-web links to whatever app claims them and leaves web links to the
 * caller.
 */
package app.track2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.device.AppUtil;
import app.prefs.AppHolder;
import app.prefs.PrefsStore;

public class AppHelper {

    /** The stored text, or the default when none (or a value of another type) is stored. */
    public static String getPrefString(Context context, String key, String defaultValue) {
        return AppUtil.storedOrDefault(() -> PrefsStore.getString(context, key, defaultValue), defaultValue);
    }

    public static void putPrefString(Context context, String key, String value) {
        PrefsStore.putString(context, key, value);
    }

    /** The stored number, or the default when none (or a value of another type) is stored. */
    public static long getPrefLong(Context context, String key, long defaultValue) {
        return AppUtil.getLong(context, key, defaultValue);
    }

    public static void putPrefLong(Context context, String key, long value) {
        AppUtil.saveLong(context, key, value);
    }

    public static int currentTimeSeconds() {
        // Milliseconds are divided by 1000 and then cast to int, which keeps only the low 32 bits,
        // so the result turns negative once the seconds exceed Integer.MAX_VALUE.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static int dpToPx(Context context, int dp) {
        return PrefsStore.dpToPx(context, dp);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return AppUtil.isAppInstalled(context, packageName);
    }

    // The browser the user set as default for web links, or null when none is set.
    public static String getPreferredPackage(Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), PackageManager.MATCH_DEFAULT_ONLY);
        // When several browsers match and none is the default, resolveActivity answers with the
        // system chooser, whose package is "android"; that case counts as no preference.
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    public static boolean hasPreferredPackage() {
        // Uses the application stored in AppHolder, so that must be set before this is called.
        return getPreferredPackage(AppHolder.getApplication()) != null;
    }

    // Opens a link that is not a web page in the app that handles it.
    public static boolean handleUri(Uri uri, Context context) {
        String scheme = uri.getScheme();
        // No scheme, or any scheme starting with "http" (http, https), returns false so the caller
        // opens the link itself.
        if (scheme == null || scheme.startsWith("http")) {
            return false;
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an activity,
            // such as the application.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Whether an activity of this device answers the action. */
    public static boolean hasActivityForAction(Context context, String action) {
        // Flags 0 counts every activity that matches the bare action, not only those in the
        // default category.
        return !context.getPackageManager().queryIntentActivities(new Intent(action), 0).isEmpty();
    }
}
