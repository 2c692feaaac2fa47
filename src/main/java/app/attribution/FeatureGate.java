package app.attribution;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class FeatureGate {
    /** The debug features (SDK debug logs, integration checks) are on in a debuggable build only. */
    public static boolean isEnabled(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugEnabled(Context context) { return isEnabled(context); }

    public static boolean isDebugLoggingEnabled(Context context) { return isEnabled(context); }

    public static boolean isLoggingEnabled(Context context) { return isEnabled(context); }
}
