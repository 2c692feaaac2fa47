/*
 * Reads and writes attribution values in a private preference file named after the package. It
 * also puts values into JSON objects without letting JSONException escape.
 */
package app.attribution;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.AppUtil;

/**
 * Preference and JSON helpers for the attribution code. Its preferences are a file of their own, so that its keys
 * never take the place of the crash reporter's in Prefs' file.
 */
public class AttributionPrefs {

    private static SharedPreferences prefs(Context context) {
        // The file name is the package name plus ".attribution", opened with MODE_PRIVATE.
        return context.getSharedPreferences(context.getPackageName() + ".attribution", Context.MODE_PRIVATE);
    }

    /** The stored text, or the default when none (or a value of another type) is stored. */
    public static String getString(Context context, String key, String defaultValue) {
        return AppUtil.storedOrDefault(() -> prefs(context).getString(key, defaultValue), defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so the call returns
        // before the write finishes.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored number, or the default when none (or a value of another type) is stored. */
    public static long getLong(Context context, String key, long defaultValue) {
        return AppUtil.storedOrDefault(() -> prefs(context).getLong(key, defaultValue), defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putJsonString(JSONObject json, String key, String value) {
        putJsonValue(json, key, value);
    }

    public static void putJsonLong(JSONObject json, String key, long value) {
        // The long is boxed and stored as a JSON number, not as text.
        putJsonValue(json, key, value);
    }

    /**
     * When put throws JSONException, for example for a NaN or infinite double, the stack trace is
     * printed and the object is left unchanged.
     */
    public static void putJsonValue(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
