/*
 * Log gate: both methods read Flags.logEnabled on each call, so switching the flag takes effect at
 * once.
 */
package app.track2;

import android.util.Log;

// The tracker's log: writes only while the sdk log flag (Tracker.setLogEnabled) is on.
public class Logger {

    public static boolean isDebug() {
        return Flags.logEnabled;
    }

    public static void logWarn(String tag, String message) {
        if (Flags.logEnabled) {
            Log.w(tag, message);
        }
    }
}
