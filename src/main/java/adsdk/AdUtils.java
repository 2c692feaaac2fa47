/*
 * Static pass-throughs to AdExecutor for the current activity, init state, event logger, main
 * handler and application, plus a debuggable-flag check.
 */
package adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.facebook.appevents.AppEventsLogger;
import com.britelix.inmobi.sdk.ads.AdExecutor;

public class AdUtils {
    public static Activity getCurrentActivity() {
        return AdExecutor.getCurrentActivity();
    }

    public static boolean isInitialized() {
        return AdExecutor.isInitialized();
    }

    public static AppEventsLogger getEventLogger() {
        return AdExecutor.getEventLogger();
    }

    public static Handler getMainHandler() {
        return AdExecutor.getHandler();
    }

    public static Application getApplication() {
        return AdExecutor.getApplication();
    }

    public static boolean isDebuggable(Context context) {
        // True when the FLAG_DEBUGGABLE bit is set in the application flags, as in a debug build;
        // all other bits are masked off.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
