/*
 * Stateless singleton whose result is the difference of two readings on the same monotonic clock,
 * which keeps counting through deep sleep.
 */
package app.ads.tracker;

import android.os.Process;
import android.os.SystemClock;

/** How long the game has been running. */
public class TimeTracker {

    private static final TimeTracker instance = new TimeTracker();

    public static TimeTracker getInstance() {
        return instance;
    }

    /** Milliseconds since the app's process started. */
    public long getElapsed() {
        // For example, a start at 10000 ms and a current reading of 25000 ms give 15000.
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }
}
