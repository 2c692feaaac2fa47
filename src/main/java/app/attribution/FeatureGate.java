/*
 * Reads the FLAG_DEBUGGABLE bit from the app's ApplicationInfo; a null context counts as a build
 * that is not debuggable.
 */
package app.attribution;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class FeatureGate {
    /** The debug features (SDK debug logs, integration checks) are on in a debuggable build only. */
    public static boolean isEnabled(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
