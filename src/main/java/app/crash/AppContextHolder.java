/*
 * Keeps process-wide static references to the application Context, the most recently set Activity
 * and a main-looper Handler, so code without a Context of its own can reach them.
 * CrashReporter.init stores the Context here and reportDeduplicated reads it back. init and
 * getContext are aliases of setAppContext and getAppContext, and getHandler is an alias of
 * getMainHandler.
 */
package app.crash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContextHolder {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        AppContextHolder.appContext = appContext;
    }

    private static Handler mainHandler;

    /** A handler of the main looper, for posting work to the main thread. */
    public static synchronized Handler getMainHandler() {
        // The method is synchronized, so concurrent first calls still create just one Handler.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static Activity activity;

    public static void init(Context context) {
        setAppContext(context);
    }

    public static Context getContext() {
        return appContext;
    }

    public static Handler getHandler() {
        return getMainHandler();
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static Activity getCurrentActivity() {
        return activity;
    }
}
