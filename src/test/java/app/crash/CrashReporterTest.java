/*
 * Checks how crash reporting reaches Crashlytics and Sentry, reading the lists these SDK objects
 * record after each call. Crashlytics is set up by the app's start. The Sentry tests first call
 * CrashReporter.init with a DSN, and after that breadcrumbs and events also reach Sentry. The last
 * helper reads the newest entry of a recorded list.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import analytics2.EventTimer;
import app.ads2.JsBridge;
import app.track2.SdkConfig;
import io.sentry.Sentry;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    @Test
    public void startPassesUserIdAndExceptionsToCrashlytics() {
        // The user id held by Crashlytics is SdkConfig's user key, set during start.
        assertEquals(SdkConfig.getUserKey(), crashlytics.userId);
        Throwable boom = new IllegalStateException("boom");
        EventTimer.logException(app, boom);
        assertSame(boom, last(crashlytics.exceptions));
    }

    @Test
    public void withDsnBreadcrumbsAndExceptionsReachSentryGroupedByMessage() {
        // Initializing with a DSN turns Sentry reporting on for the rest of the test.
        CrashReporter.init(app, app.getPackageName(), true, "https://key@sentry.invalid/1");
        EventTimer.reportFailure(app, "upload failed");
        assertEquals("upload failed", last(Sentry.breadcrumbs));
        // A failure report also reaches Crashlytics as an exception with the same message.
        assertEquals("upload failed", last(crashlytics.exceptions).getMessage());
        EventTimer.logException(app, new RuntimeException("lost"));
        // The fingerprint is the decimal hash code of the message, so exceptions with equal
        // messages are grouped.
        assertEquals(Collections.singletonList("" + "lost".hashCode()), last(Sentry.events).fingerprints);
    }

    @Test
    public void withDsnScriptEventsAreKeptAsBreadcrumbs() {
        CrashReporter.init(app, app.getPackageName(), true, "https://key@sentry.invalid/1");
        JsBridge.trackEvent("level_up");
        // The script event is handled on the looper, so the looper must be idled before checking.
        ShadowLooper.idleMainLooper();
        assertEquals("level_up", last(Sentry.breadcrumbs));
    }

    @Test
    public void deduplicatedErrorIsReportedOncePerAppVersion() {
        // Counting from the current size keeps the check apart from exceptions left by earlier
        // tests.
        int before = crashlytics.exceptions.size();
        CrashReporter.reportDeduplicated("socket closed");
        CrashReporter.reportDeduplicated("socket closed");
        // The repeated message adds nothing, while a new message is reported at once.
        assertEquals(before + 1, crashlytics.exceptions.size());
        CrashReporter.reportDeduplicated("timeout");
        assertEquals("timeout", last(crashlytics.exceptions).getMessage());
    }

    private static <T> T last(List<T> list) {
        // Throws on an empty list; every caller has just added an entry.
        return list.get(list.size() - 1);
    }
}
