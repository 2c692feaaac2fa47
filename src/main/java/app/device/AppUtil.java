package app.device;

import android.content.Context;

import app.prefs.AppHolder;

public class AppUtil {

    /** Whether the app's start has run (AppHolder holds the application), so its parts may act on a broadcast. */
    public static boolean isReady(Context context) {
        return context != null && AppHolder.getApplication() != null;
    }
}
