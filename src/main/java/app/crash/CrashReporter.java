/*
 * Routes app diagnostics to two optional backends: Sentry receives breadcrumbs and captured
 * exceptions, and Firebase Crashlytics receives recorded exceptions, messages and the user id.
 * init must run first. It sets the two static flags, starts Sentry only for a usable DSN, stores
 * the Context in AppContextHolder, starts Tracker and sends one tracking event. Until then both
 * flags are false, so the reporting calls that check them return without effect. Every Sentry or
 * Crashlytics call outside init sits in a try that catches Exception.
 */
package app.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.track2.Tracker;

import StringDecoder.StringDecoder;

import io.sentry.Hint;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CrashReporter {

    private static final String tag = StringDecoder.decode(new byte[]{}, "");
    private static boolean crashlyticsEnabled = false;
    private static boolean sentryEnabled = false;

    public static void addBreadcrumb(Context ctx, String message) {

        // ctx is not used; the message reaches Sentry only when init found a valid DSN.
        if (sentryEnabled) {
            try {
                Sentry.addBreadcrumb(message);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Behaves the same as addBreadcrumb, without the Context parameter.
     */
    public static void addBreadcrumbMessage(String message) {
        if (sentryEnabled) {
            try {
                Sentry.addBreadcrumb(message);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static void initSentry(final Application applicationContext, final String dsn) {
        // Sentry is started with the application's own Context rather than the object passed in,
        // and beforeSend filters and regroups every event before it is sent.
        SentryAndroid.init(
                applicationContext.getApplicationContext(),
                new Sentry.OptionsConfiguration<SentryAndroidOptions>() {

                    @Override
                    public void configure(@NotNull SentryAndroidOptions options) {
                        options.setEnvironment(StringDecoder.decode(new byte[]{}, ""));
                        options.setDsn(dsn);
                        options.setBeforeSend(new SentryOptions.BeforeSendCallback() {
                            @Nullable
                            @Override
                            public SentryEvent execute(@NotNull SentryEvent event, @NotNull Hint hint) {
                                // Debug-level events are dropped
                                if (SentryLevel.DEBUG.equals(event.getLevel())) {
                                    return null;
                                }
                                // Group events by the hash of their message
                                try {
                                    // A throwable's message takes precedence over the event's
                                    // formatted message. A throwable with a null message keeps
                                    // Sentry's default grouping, as does an event with neither.
                                    if (event.getThrowable() != null) {
                                        if (event.getThrowable().getMessage() != null) {

                                            // For example, two crashes whose message is "timeout"
                                            // both get the fingerprint
                                            // String.valueOf("timeout".hashCode()) and group as
                                            // one issue, even when their stack traces differ.
                                            event.setFingerprints(Collections.singletonList("" + event.getThrowable().getMessage().hashCode()));

                                        }
                                    } else if (event.getMessage() != null && event.getMessage().getFormatted() != null) {
                                        event.setFingerprints(Collections.singletonList("" + event.getMessage().getFormatted().hashCode()));
                                    }
                                } catch (Exception ignored){

                                }
                                // Any failure while fingerprinting is ignored, so the event is
                                // still sent with default grouping.
                                return event;
                            }
                        });

                    }
                });
    }

    public static void init(final Application applicationContext, String packagePrefix, boolean withCrashlytics, final String dsn) {

        String m = StringDecoder.decode(new byte[]{},"") + withCrashlytics;

        crashlyticsEnabled = withCrashlytics;

        // A null, empty or rejected DSN disables Sentry, which makes breadcrumbs and
        // captureException no-ops for the rest of the process.
        sentryEnabled = isValidDsn(dsn);

        if (sentryEnabled) {
            initSentry(applicationContext, dsn);
        }

        Prefs.isDebuggable(applicationContext);

        // The Context is stored before Tracker starts and before any deduplicated report, which
        // reads it back from AppContextHolder.
        AppContextHolder.setAppContext(applicationContext);

        Tracker.init(applicationContext);

        Prefs.putInt(applicationContext, StringDecoder.decode(new byte[]{},""), 0);

        StringDecoder.decode(new byte[]{},"");

        // Double-brace initialisation: an anonymous HashMap subclass is filled with two entries in
        // its instance initializer.
        HashMap<String, Object> params = new HashMap<String, Object>() {{
            put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
            put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));

        }};

        String name = StringDecoder.decode(new byte[]{},"");

        Tracker.sendMap(name, params);

        // The Crashlytics user id comes from Tracker only after Tracker.init above has run.
        if (crashlyticsEnabled) {
            setUserId(Tracker.getUserKey());
        }


    }

    /**
     * ctx is unused; the throwable is recorded as a non-fatal only when Crashlytics was enabled,
     * and any failure of the Firebase call is dropped silently.
     */
    public static void recordException(Context context, Throwable throwable) {
        if (crashlyticsEnabled) {
            try {

                FirebaseCrashlytics.getInstance().recordException(throwable);
            } catch (Exception e) {
            }
        }
    }

    private static boolean isValidDsn(String dsn) {
        // A DSN is valid when it is neither null nor empty and does not equal the string returned
        // by StringDecoder.decode.
        return !TextUtils.isEmpty(dsn) && !StringDecoder.decode(new byte[]{},"").equals(dsn);
    }

    public static void recordMessage(Context ctx, String message) {

        String decoded = StringDecoder.decode(new byte[]{},"") + message;


        if (crashlyticsEnabled) {
            try {

                // Wrapping the text in a new Throwable records it as a non-fatal whose stack trace
                // points at this method.
                FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
            } catch (Exception e) {
            }
        }
    }

    public static void captureException(Context ctx, Throwable e) {

        if (sentryEnabled) {
            try {
                Sentry.captureException(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void reportDeduplicated(String message) {
        if (crashlyticsEnabled) {
            try {
                String msg = StringDecoder.decode(new byte[]{},"") + message;

                // Report each message only once per app version
                int codeHash = (Prefs.getVersionCode(AppContextHolder.getAppContext()) + message).hashCode();

                // Only the last hash is kept under one key, so only a repeat of the immediately
                // preceding message is suppressed. With version 7, reporting "a" stores the hash
                // of "7a" and a second "a" is skipped, but "a", "b", "a" reports all three, and a
                // new version reports "a" again.
                if (codeHash != Prefs.getInt(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[]{},""), 0)) {
                    // The message also becomes a Sentry breadcrumb when Sentry is enabled; the
                    // hash is saved only after both calls.
                    recordMessage(AppContextHolder.getAppContext(), message);
                    addBreadcrumb(AppContextHolder.getAppContext(), message);
                    Prefs.putInt(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[]{},""), codeHash);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setUserId(String userId) {

        try {
            // Null or empty ids are skipped.
            if (!TextUtils.isEmpty(userId)) {
                FirebaseCrashlytics.getInstance().setUserId(userId);

            }
        } catch (Exception e) {

        }
    }

    public static void onActivityPaused(Activity activity) {
        // getLocalClassName gives the Activity class name without the package prefix, so the trail
        // shows which screens were paused and resumed.
        addBreadcrumb(activity, activity.getLocalClassName());
    }

    public static void onEventLogged(Context ctx, String message) {
        addBreadcrumb(ctx, message);
    }

    public static void onEventLoggedWithValue(Context ctx, String message, String value) {
        addBreadcrumb(ctx, message + " " + value);
    }

    public static void onEventLoggedWithParams(Context ctx, String message, Map<String, String> parameters) {
        addBreadcrumb(ctx, message + " " + parameters);
    }

    public static void onEventLoggedWithParamsAndCode(Context ctx, String message, Map<String, String> parameters,
                                                      int errorCode) {
        // Parts are joined with single spaces, so message "buy", parameters {sku=a} and code 3
        // give the breadcrumb "buy {sku=a} 3".
        addBreadcrumb(ctx, message + " " + parameters + " " + errorCode);
    }

    public static void onActivityResumed(Activity activity) {
        addBreadcrumb(activity, activity.getLocalClassName());
    }
}
