/*
 * Static helpers over one private SharedPreferences file, plus lookups of the app's package info,
 * version code, manifest meta-data and debuggable flag. The file is opened lazily on first use and
 * cached, so every later call shares it whatever Context is passed. Getters return the caller's
 * default when the Context is null, and setters then do nothing. Otherwise each setter writes with
 * commit, which blocks until the value is stored.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import StringDecoder.StringDecoder;

@SuppressLint("ApplySharedPref")
public class Prefs {

    private static SharedPreferences prefs;

    /**
     * On API 28 and later this reads the long version code, and below that the older int field.
     * Both go through a decimal string into an int, so version code 42 yields 42.
     */
    public static int getVersionCode(Context c) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                Integer.parseInt(String.valueOf(getPackageInfo(c).getLongVersionCode())) :
                Integer.parseInt(String.valueOf(getPackageInfo(c).versionCode));
    }

    public static float getFloat(Context ctx, String key, float defaultValue) {
        return ctx == null ? defaultValue : getPrefs(
                ctx).getFloat(key, defaultValue);
    }

    public static int getInt(Context ctx, String key, int defaultValue) {
        return ctx == null ? defaultValue : getPrefs(ctx).getInt(key,
                defaultValue);
    }

    public static long getLong(Context ctx, String key, long defaultValue) {
        return ctx == null ? defaultValue : getPrefs(ctx).getLong(key,
                defaultValue);
    }

    /**
     * Returns null when the package manager cannot find this app's own package; the exception is
     * only printed.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static Boolean getBoolean(Context ctx, String key,
                                      Boolean defaultValue) {
        return ctx == null ? defaultValue : getPrefs(ctx).getBoolean(
                key,
                defaultValue);
    }

    /**
     * Returns the manifest meta-data string for key, or null when the key is absent. It returns an
     * empty string on any failure, including an app with no meta-data bundle.
     */
    public static String getMetaDataString(Context ctx, String key) {

        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getString(Context ctx, String key,
                                    String defaultValue) {
        return ctx == null ? defaultValue : getPrefs(ctx).getString(key, defaultValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        if (ctx == null) {
            return;
        }
        // commit writes synchronously on the calling thread and its boolean result is discarded;
        // the other put methods follow the same pattern.
        getPrefs(ctx).edit().putBoolean(key, value).commit();
    }

    /**
     * Synchronized so concurrent first calls open the file only once. The file name is the package
     * name followed by a StringDecoder suffix, and any ctx passed later is ignored.
     */
    private static synchronized SharedPreferences getPrefs(Context ctx) {

        if (prefs == null) {
            prefs = ctx.getSharedPreferences(ctx.getPackageName()+StringDecoder.decode(new byte[]{},""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putFloat(Context ctx, String key, float value) {
        if (ctx == null) {
            return;
        }

        getPrefs(ctx).edit().putFloat(key, value).commit();
    }

    public static void putInt(Context ctx, String key, int value) {
        if (ctx == null) {
            return;
        }
        getPrefs(ctx).edit().putInt(key, value).commit();
    }

    public static void putLong(Context ctx, String key, long value) {
        if (ctx == null) {
            return;
        }
        getPrefs(ctx).edit().putLong(key, value).commit();
    }

    public static void putString(Context ctx, String key, String value) {
        if (ctx == null) {
            return;
        }
        getPrefs(ctx).edit().putString(key, value).commit();
    }

    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags; a non-zero result means the app
        // was built debuggable.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }


}
