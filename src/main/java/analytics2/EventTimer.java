/*
 * Keeps a start timestamp per key in a shared static map to measure elapsed time, and forwards
 * events, timings, exceptions and failure messages to CrashReporter. markStart must come before
 * stopTimer or getElapsedTime for the same key, otherwise they return 0. Map access is
 * synchronized on the map itself.
 */
package analytics2;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.crash.CrashReporter;
import StringDecoder.StringDecoder;

public class EventTimer {

    /**
     * Guarded by synchronizing on itself; a second markStart for a key overwrites the earlier
     * start.
     */
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static void markStart(Context ctx, String key) {
        synchronized (startTimes) {
            startTimes.put(key, System.currentTimeMillis());
        }
    }

    public static long stopTimer(Context ctx, String key, int timerLimit) {
        try {
            synchronized (startTimes) {
                Long st = startTimes.get(key);

                if (st == null) return 0;

                // The cast to int limits a span to about 24.8 days of milliseconds.
                int diff = (int) (System.currentTimeMillis() - st);

                if (diff > 0) {

                    int seconds = diff / 1000;

                    // timerLimit is in seconds: with a limit of 5, 4999 ms gives 4 and is logged,
                    // while 5000 ms gives 5 and is not.
                    if (seconds < timerLimit)

                        logTiming(ctx, key, null, diff);
                }

                // The key is removed whether or not the timing was logged, so a second stop
                // returns 0.
                startTimes.remove(key);

                return diff;
            }
        } catch (Exception e) {
        }

        return 0;
    }

    public static void logEvent(Context ctx, String event) {
        CrashReporter.onEventLogged(ctx, event);
    }

    public static void logEventValue(Context ctx, String event, String val) {
        CrashReporter.onEventLoggedWithValue(ctx, event, val);
    }

    public static void logEventParams(Context ctx, String event, Map<String, String> ep) {
        CrashReporter.onEventLoggedWithParams(ctx, event, ep);
    }

    public static void logTiming(Context ctx, String event, Map<String, String> ep, int value) {
        CrashReporter.onEventLoggedWithParamsAndCode(ctx, event, ep, value);
    }

    public static void logTimingIfValid(Context ctx, String event, Map<String, String> ep, int value, int timerLimit) {
        // Here value is compared with timerLimit directly, without the seconds conversion in
        // stopTimer.
        if (value > 0 && value < timerLimit) {
            CrashReporter.onEventLoggedWithParamsAndCode(ctx, event, ep, value);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + event + StringDecoder.decode(new byte[]{}, "") + value);
        }
    }

    public static void logException(Context ctx, Throwable e) {
        CrashReporter.recordException(ctx, e);
        CrashReporter.captureException(ctx, e);
    }

    public static long getElapsedTime(Context ctx,String key){
        // With this limit, any span under 2147483 seconds is logged.
        return stopTimer(ctx,key,Integer.MAX_VALUE/1000);
    }

    public static void reportFailure(Context ctx, String text) {
        CrashReporter.recordMessage(ctx, text);
        CrashReporter.addBreadcrumb(ctx, text);
    }

}
