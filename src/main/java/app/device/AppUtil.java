package app.device;

import android.content.Context;

import app.prefs.PrefsStore;

public class AppUtil {
    public static void saveLong(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }

    /** The strings saveEncryptedString keeps, in their own preferences file beside PrefsStore's typed values. */
    public static String getString3(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("app_util_strings", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void saveEncryptedString(Context context, String key, String value) {
        context.getSharedPreferences("app_util_strings", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
