/*
 * Identifiers attached to every report: a per-install user key and first-start time kept in
 * preferences, and a per-process session id held in memory. The getters are synchronized so two
 * threads can't each create and store a different value.
 */
package app.track2;

import android.text.TextUtils;

import java.util.UUID;
import app.crash.AppContextHolder;

public class SdkConfig {

    private static final String USER_KEY = "sdk_user_key";
    private static final String FIRST_START = "sdk_first_start";
    private static String sessionId;

    /** This install's user key: made once, then kept in the preferences. */
    public static synchronized String getUserKey() {
        String key = AppHelper.getPrefString(AppContextHolder.getAppContext(), USER_KEY, "");
        // Without an application context nothing is stored and the empty key is returned; the next
        // call tries again.
        if (TextUtils.isEmpty(key) && AppContextHolder.getAppContext() != null) {
            key = UUID.randomUUID().toString();
            AppHelper.putPrefString(AppContextHolder.getAppContext(), USER_KEY, key);
        }
        return key;
    }

    /** The time of this install's first start in milliseconds, kept in the preferences; 0 before there is a context. */
    public static synchronized long getTimestamp() {
        long first = AppHelper.getPrefLong(AppContextHolder.getAppContext(), FIRST_START, 0);
        if (first <= 0 && AppContextHolder.getAppContext() != null) {
            first = System.currentTimeMillis();
            AppHelper.putPrefLong(AppContextHolder.getAppContext(), FIRST_START, first);
        }
        return first;
    }

    /** The id of this run of the app, made on first use. */
    public static synchronized String getSessionId() {
        if (sessionId == null) {
            // The current milliseconds in base 36, followed by the first 8 characters of a random
            // UUID. The value lives in a static field, so it changes only when the process
            // restarts.
            sessionId = Long.toString(System.currentTimeMillis(), 36) + UUID.randomUUID().toString().substring(0, 8);
        }
        return sessionId;
    }

    /** The reporting environment's name. */
    public static String getSdkMode() {
        return ReportConfig.ENV_NAME;
    }
}
