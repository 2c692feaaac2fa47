/*
 * Holds one process-wide verbose switch, which AppHolder.init sets from the app's debuggable flag.
 */
package app.prefs;

public class DebugLog {

    private static boolean verbose;

    public static void setVerbose(boolean isVerbose) {
        verbose = isVerbose;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }
}
