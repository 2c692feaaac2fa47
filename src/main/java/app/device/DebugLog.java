/*
 * Holds a process-wide static on/off flag for debug logging, false until setEnabled changes it.
 */
package app.device;

public class DebugLog {

    private static boolean enabled = false;

    public static void setEnabled(boolean is) {
        enabled = is;
    }

    public static boolean isEnabled() {
        return enabled;
    }


    public static void logInfo(String title, String value) {
    }

    public static void logDebug(String title, String value) {
    }
}
