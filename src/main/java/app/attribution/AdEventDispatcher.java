package app.attribution;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.crash.Prefs;

/** Preference and JSON helpers for the attribution code; the preferences are the app's, through Prefs. */
public class AdEventDispatcher {

    public static boolean isDebugMode(Context context) {
        return Prefs.isDebuggable(context);
    }

    /** The stored text, or the default when none (or a value of another type) is stored. */
    public static String getString(Context context, String key, String defaultValue) {
        try {
            return Prefs.getString2(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putString(Context context, String key, String value) {
        Prefs.putString2(context, key, value);
    }

    /** The stored number, or the default when none (or a value of another type) is stored. */
    public static long getLong(Context context, String key, long defaultValue) {
        try {
            return Prefs.getLong2(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putLong(Context context, String key, long value) {
        Prefs.putLong2(context, key, value);
    }

    public static void putJsonString(JSONObject json, String key, String value) {
        putJsonValue(json, key, value);
    }

    public static void putJsonLong(JSONObject json, String key, long value) {
        putJsonValue(json, key, value);
    }

    public static void putJsonValue(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
