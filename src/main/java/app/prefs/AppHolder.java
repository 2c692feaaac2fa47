/*
 * Keeps the Application and whether it is built debuggable in static fields. init must run first;
 * until then getApplication returns null and isDebuggable returns false.
 */
package app.prefs;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class AppHolder {

    private static Application application;

    private static boolean debuggable;

    private static boolean debugRequested;

    public static Application getApplication() {
        return application;
    }

    public static void init(Application app, boolean debug) {
        debugRequested = debug;
        application = app;
        // The flag comes from the installed app's manifest info, not from the debug argument, and
        // the same value switches DebugLog's verbose mode.
        debuggable = (0 != (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        DebugLog.setVerbose(debuggable);
    }

    public static boolean isDebuggable() {
        return debuggable;
    }
}
