/*
 * A static holder shared across the app: init stores the context, and the token map is empty until
 * setEventTokens replaces it.
 */
package app.attribution;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The application context and the event-name-to-Adjust-token map that AdjustTracker sends events by. */
public class AppConfig {

    private static Context context;
    private static Map<String, String> eventTokens = new HashMap<>();

    public static void init(Context appContext) {
        // Keeps the application context rather than the given one, so no activity is held;
        // getContext returns null until init runs.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Map<String, String> getEventTokens() {
        return eventTokens;
    }

    public static void setEventTokens(Map<String, String> tokens) {
        eventTokens = tokens;
    }
}
