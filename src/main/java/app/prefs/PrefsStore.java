/*
 * Wraps a single SharedPreferences file behind typed static getters and setters. The file is
 * opened on the first call that has a non-null Context and is then cached statically. Each getter
 * returns the caller's default when the Context is null or the key is absent. Each setter does
 * nothing on a null Context and otherwise writes synchronously with commit, which the lint
 * suppression permits. dpToPx is a separate unit helper.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import StringDecoder.StringDecoder;

@SuppressLint("ApplySharedPref")
public class PrefsStore {

    private static String suffix = StringDecoder.decode(new byte[]{}, "");

    private static SharedPreferences prefs;

    /**
     * Scales density-independent pixels by the screen density and rounds the result. For example,
     * 10 dp at density 2.75 gives 27.5, which rounds to 28.
     */
    public static int dpToPx(Context c, int dp) {
        float density = c.getResources().getDisplayMetrics().density;
        return Math.round(density * dp);
    }


    public static Boolean getBoolean(Context c, String key, Boolean defaultValue) {
        if (c == null) return defaultValue;
        return getPrefs(c).getBoolean(key, defaultValue);
    }

    public static float getFloat(Context c, String key, float defaultValue) {
        if (c == null) return defaultValue;
        return getPrefs(c).getFloat(key, defaultValue);
    }

    public static int getInt(Context c, String key, int defaultValue) {
        if (c == null) return defaultValue;
        return getPrefs(c).getInt(key, defaultValue);
    }

    public static long getLong(Context c, String key, long defaultValue) {
        if (c == null) return defaultValue;
        return getPrefs(c).getLong(key, defaultValue);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The file name is the
     * package name followed by the string from StringDecoder.decode. Later calls ignore their
     * Context and reuse the cached object.
     */
    private synchronized static SharedPreferences getPrefs(Context c) {
        if (prefs == null) {
            prefs = c.getSharedPreferences(c.getPackageName() + StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(Context c, String key, String defaultValue) {
        if (c == null) return defaultValue;
        return getPrefs(c).getString(key, defaultValue);
    }

    public static void putBoolean(Context c, String key, boolean value) {
        if (c == null) return;
        getPrefs(c).edit().putBoolean(key, value).commit();
    }

    public static void putFloat(Context c, String key, float value) {
        if (c == null) return;
        getPrefs(c).edit().putFloat(key, value).commit();
    }

    public static void putInt(Context c, String key, int value) {
        if (c == null) return;
        getPrefs(c).edit().putInt(key, value).commit();
    }

    public static void putLong(Context c, String key, long value) {
        if (c == null) return;
        getPrefs(c).edit().putLong(key, value).commit();
    }

    public static void putString(Context c, String key, String value) {
        if (c == null) return;
        getPrefs(c).edit().putString(key, value).commit();
    }
}
