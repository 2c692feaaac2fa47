package app.device;

import android.content.Context;

import app.prefs.PrefsStore;

public class AppUtil {
    public static void saveLong(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }

    public static int getInt3(Context context, String key, int defaultValue) {
        try {
            return PrefsStore.getInt(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
