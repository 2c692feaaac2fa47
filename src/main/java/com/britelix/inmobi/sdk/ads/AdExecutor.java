/*
 * Process-wide state shared by the ad code: a main-thread Handler for timeouts and callbacks, the
 * application, a weak reference to the current activity, a clock from class load, a lazily made
 * Facebook AppEventsLogger and a few volatile flags. Until init runs, getApplication, getContext
 * and getEventLogger return null, and isInitialized is false.
 */
package com.britelix.inmobi.sdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.appevents.AppEventsLogger;

import java.lang.ref.WeakReference;

public class AdExecutor {
    /** The game's activity is alive; it has been launched once. Set by the activity's manager. */
    public static volatile boolean activityActive = false;
    public static volatile boolean launched = false;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Application application;
    /**
     * A weak reference keeps this field from holding a destroyed activity in memory;
     * getCurrentActivity can return null once it is collected.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Measured from the moment this class loads, on elapsedRealtime, which keeps counting through
     * deep sleep and ignores wall-clock changes.
     */
    private static final long startTime = SystemClock.elapsedRealtime();

    /** Set by the start with the application, and by the activity's manager with the current activity. */
    public static void init(Context context) {
        // A context that isn't an activity leaves the previous current activity in place.
        if (context instanceof Activity) currentActivity = new WeakReference<>((Activity) context);
        // The cast relies on getApplicationContext returning the Application, as it does for an
        // app's own contexts.
        application = (Application) context.getApplicationContext();
    }

    public static Handler getHandler() { return handler; }

    public static Application getApplication() { return application; }

    public static Context getContext() { return application; }

    /** Milliseconds since the SDK came up with the app. */
    public static long getDuration() { return SystemClock.elapsedRealtime() - startTime; }

    public static Activity getCurrentActivity() { return currentActivity.get(); }

    public static boolean isInitialized() { return application != null; }

    public static boolean isActivityActive() { return activityActive; }

    public static boolean isLaunched() { return launched; }

    private static AppEventsLogger eventLogger;

    /** The Facebook app-event logger, made for the application on first use; none before the start. */
    public static synchronized AppEventsLogger getEventLogger() {
        // Synchronized so two first calls can't create two loggers; the result stays null until
        // init has set the application.
        if (eventLogger == null && application != null) eventLogger = AppEventsLogger.newLogger(application);
        return eventLogger;
    }

    /** The time expiries are measured against, in milliseconds. */
    public static long currentTime() { return System.currentTimeMillis(); }
    /** In best-price mode, whether the banners too go by price (else the default banner shows). */
    public static volatile boolean bannerPriceMode = true;

    public static boolean isBannerPriceMode() { return bannerPriceMode; }
}
