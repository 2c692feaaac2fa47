package app.device;

import android.content.Context;

import app.prefs.PrefsStore;

public class AppUtil {
    public static void saveLong(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }

    public static String getString3(Context context, String key, String defaultValue) {
        return PrefsStore.getString(context, key, defaultValue);
    }

    /** Keeps the value under the key, where getString3 reads it back. */
    public static void saveEncryptedString(Context context, String key, String value) {
        PrefsStore.putString(context, key, value);
    }
}
