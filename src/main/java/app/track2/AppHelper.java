package app.track2;

import android.content.Context;
import android.content.Intent;

import app.prefs.PrefsStore;

public class AppHelper {

    /** The stored text, or the default when none (or a value of another type) is stored. */
    public static String getPrefString(Context context, String key, String defaultValue) {
        try {
            return PrefsStore.getString(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putPrefString(Context context, String key, String value) {
        PrefsStore.putString(context, key, value);
    }

    /** The stored number, or the default when none (or a value of another type) is stored. */
    public static long getPrefLong(Context context, String key, long defaultValue) {
        try {
            return PrefsStore.getLong(context, key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putPrefLong(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }

    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static int dpToPx(Context context, int dp) {
        return PrefsStore.dpToPx(context, dp);
    }

    /** Whether an activity of this device answers the action. */
    public static boolean hasActivityForAction(Context context, String action) {
        return !context.getPackageManager().queryIntentActivities(new Intent(action), 0).isEmpty();
    }
}
