/*
 * Gates Android logging behind one static switch shared by every caller; setEnabled flips it for
 * all later calls, and error returns early while it is off.
 */
package app.billing;

import android.util.Log;

class Logger {

    private static boolean enabled = true;

    static public void debug(String tag, String message) {
        if (!enabled) {
        }
    }

    public static void info(String tag, String message) {
        if (!enabled) {
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void error(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.e(tag, message);
    }
}
