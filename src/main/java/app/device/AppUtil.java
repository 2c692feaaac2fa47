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
    public static long getLong3(Context context, String key, long defaultValue) {
        try {
            return PrefsStore.getLong(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static int getInt3(Context context, String key, int defaultValue) {
        try {
            return PrefsStore.getInt(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static float getFloat3(Context context, String key, float defaultValue) {
        try {
            return PrefsStore.getFloat(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean3(Context context, String key, boolean defaultValue) {
        try {
            return PrefsStore.getBoolean(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** The strings saveEncryptedString keeps, in their own preferences file beside PrefsStore's typed values. */
    public static String getString3(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("app_util_strings", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void saveEncryptedString(Context context, String key, String value) {
        context.getSharedPreferences("app_util_strings", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The text of an app file (internal: the files folder, else the cache folder); null when there is none. */
    public static String readFile(Context context, String name, boolean internal) throws IOException {
        File file = new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    public static void writeFile(Context context, String name, String data, boolean internal) throws IOException {
        File file = new File(internal ? context.getFilesDir() : context.getCacheDir(), name);
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
    }

    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Launches the app when it is installed, else opens its link (a store page or a site).
    public static void openAppOrUrl(Activity activity, String packageName, String url) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else if (url != null && !url.isEmpty()) {
            openUrl(activity, url);
        }
    }

    /** Whether the app's start has run (AppHolder holds the application), so its parts may act on a broadcast. */
    public static boolean isReady(Context context) {
        return context != null && AppHolder.getApplication() != null;
    }
}
