/*
 * Static helpers the game calls from many places. Typed preference values go through PrefsStore,
 * while strings go to a separate preferences file. App files are read and written as UTF-8. Links,
 * other apps and the store page are opened by intent. Runtime and usage-access permissions are
 * checked and requested, and usage stats, JSON maps and random chances are computed. Methods with
 * no context parameter read AdExecutor.getContext instead.
 */
package app.device;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.prefs.AppHolder;
import app.prefs.PrefsStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import org.json.JSONObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

public class AppUtil {
    public static void saveLong(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }

    public static void saveInt(Context context, String key, int value) {
        PrefsStore.putInt(context, key, value);
    }

    public static void saveFloat(Context context, String key, float value) {
        PrefsStore.putFloat(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        PrefsStore.putBoolean(context, key, value);
    }

    // The typed getters answer the default when none (or a value of another type) is stored.
    public static long getLong(Context context, String key, long defaultValue) {
        return storedOrDefault(() -> PrefsStore.getLong(context, key, defaultValue), defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return storedOrDefault(() -> PrefsStore.getInt(context, key, defaultValue), defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return storedOrDefault(() -> PrefsStore.getFloat(context, key, defaultValue), defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return storedOrDefault(() -> PrefsStore.getBoolean(context, key, defaultValue), defaultValue);
    }

    /** The stored value that read gives, or the default when a value of another type is stored. */
    public static <T> T storedOrDefault(Supplier<T> read, T defaultValue) {
        try {
            // Only ClassCastException is turned into the default; any other exception from read
            // reaches the caller.
            return read.get();
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** The strings saveString keeps, in their own preferences file beside PrefsStore's typed values. */
    public static String getString(Context context, String key, String defaultValue) {
        // Both string methods must name the same preferences file; changing the name in one would
        // make every saved string unreadable.
        return context.getSharedPreferences("app_util_strings", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        context.getSharedPreferences("app_util_strings", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The text of an app file (internal: the files folder, else the cache folder); null when there is none. */
    public static String readFile(Context context, String name, boolean internal) throws IOException {
        // The name is resolved under the chosen folder, so a name with separators reaches a
        // subfolder, which must already exist for writeFile to succeed.
        File file = new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
        // A missing file, or a folder with that name, gives null rather than an exception; an
        // existing file is read whole into memory.
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    public static void writeFile(Context context, String name, String data, boolean internal) throws IOException {
        File file = new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
        // Files.write with no options creates the file or truncates an existing one, so the new
        // text replaces the old.
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
    }

    public static void openUrl(Activity activity, String url) {
        try {
            // When no app handles the link, the error is only printed and the call returns
            // normally.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Launches the app when it is installed, else opens its link (a store page or a site).
    public static void openAppOrUrl(Activity activity, String packageName, String url) {
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher activity, and that null selects the link fallback; a null or empty url then
        // opens nothing.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else if (url != null && !url.isEmpty()) {
            openUrl(activity, url);
        }
    }

    /** Opens the app's store page, with the referrer when one is given; the web page when no store app answers. */
    public static void openStore(Activity activity, String appId, String referrer) {
        // The referrer is encoded so its own & and = stay inside one parameter; e.g. appId com.x
        // with referrer a=b gives ?id=com.x&referrer=a%3Db.
        String query = "?id=" + appId + (referrer == null || referrer.isEmpty() ? "" : "&referrer=" + Uri.encode(referrer));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + query)));
        } catch (ActivityNotFoundException e) {
            // The same query is reused, so the web fallback keeps the referrer.
            openUrl(activity, "https://play.google.com/store/apps/details" + query);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks only whether the package exists; an absent package is signalled by the
            // exception, not by a null.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // This is a check only; a permission the manifest does not declare always reads as denied.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // The outcome arrives later in the activity's onRequestPermissionsResult, under
        // requestCode.
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    /** The special permission is usage access, which the user grants in the system settings. */
    public static boolean hasSpecialPermission() {
        Context context = AdExecutor.getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // unsafeCheckOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts, so
        // MODE_DEFAULT and MODE_IGNORED both read as not granted.
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static void requestSpecialPermission(Activity activity, int requestCode) {
        // The settings screen reports no grant result; once it returns under requestCode, call
        // hasSpecialPermission again to learn the outcome.
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    /** Seconds the package was in the foreground over the last day. */
    public static float getForegroundTime(String packageName) {
        UsageStatsManager manager = (UsageStatsManager) AdExecutor.getContext().getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The window is 24 × 3600 × 1000 = 86,400,000 ms back from now. Without usage access the
        // query has no entry for the package, so the result is 0.
        UsageStats stats = manager.queryAndAggregateUsageStats(now - 24 * 3600 * 1000L, now).get(packageName);
        // Milliseconds are divided by 1000f, so 90,500 ms gives 90.5 seconds.
        return stats == null ? 0 : stats.getTotalTimeInForeground() / 1000f;
    }

    /** A JSON object's members as text; null when the text is not a JSON object. */
    public static Map<String, String> jsonToMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString gives nested objects, arrays and numbers as their JSON text, so every
                // value in the map is a string.
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /** True with the given chance in percent. */
    public static boolean isWithinProbability(float percent) {
        // nextFloat lies in [0,1) and is scaled to [0,100); percent 25 passes for draws below 25,
        // about a quarter of calls, 0 or less never passes, and 100 or more always does.
        return new Random().nextFloat() * 100 < percent;
    }

    /** Whether the app's start has run (AppHolder holds the application), so its parts may act on a broadcast. */
    public static boolean isReady(Context context) {
        // Only the two references are checked; nothing here shows whether the later start steps
        // have finished.
        return context != null && AppHolder.getApplication() != null;
    }
}
