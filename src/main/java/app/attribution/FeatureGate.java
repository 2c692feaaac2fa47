package app.attribution;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class FeatureGate {

    public static boolean isDebugEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
