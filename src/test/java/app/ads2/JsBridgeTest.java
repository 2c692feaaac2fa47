/*
 * Calls the script-facing bridge by class and method name through ExportJavaFunction.callMethod,
 * as the engine does, with arguments passed as strings. Answers the bridge sends back to the
 * script are recorded in ExportJavaFunction.answers as "callback.(value)", and lastAnswer reads
 * the newest one. Each test launches a new launcher activity and makes it the engine's activity,
 * so calls that need a context or start activities use it. After each call the script helper idles
 * the main looper for one second, letting posted and delayed work finish before asserting.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import com.android.game.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import adapi.Ad;
import adlisteners.AdListener;
import app.track2.Tracker;
import layaair.game.browser.ExportJavaFunction;
import reportserver.ReportServer;

/** The game script's calls, made as the LayaAir engine makes them, from the launcher the app starts with. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private Activity activity;

    @Before
    public void launch() throws Exception {
        // The relay puts the launch mask over the content once a process; each test launches anew.
        ReflectionHelpers.setField(AdActivityManager.getInstance(), "initialized", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bridge's activity-bound calls use this field, so it has to point at the fresh
        // launcher.
        ExportJavaFunction.activity = activity;
    }

    private static Object script(String method, String... args) throws Exception {
        // The returned object is the method's direct result, for example a Boolean for readiness
        // checks.
        Object result = ExportJavaFunction.callMethod("app.ads2.JsBridge", method, args);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return result;
    }

    private static String lastAnswer() {
        List<String> answers = ExportJavaFunction.answers;
        // Assumes at least one answer was recorded; with none, get(-1) throws.
        return answers.get(answers.size() - 1);
    }

    @Test
    public void adCallsReachTheFacadeAndReadinessIsAnsweredBack() throws Exception {
        script("loadAd", "main");
        script("requestAdReady", "onReady", "main");
        // No ad has loaded yet, so the callback gets false and showAdIfReady also shows nothing.
        assertEquals("onReady.(false)", lastAnswer());
        assertEquals(false, script("showAdIfReady", "main"));
        assertEquals(false, script("isPlacementLoaded", "banner"));
        // Position and size go in as strings, x 0, y 0, width 320 and height 50, and the call is
        // only expected not to throw.
        script("showBanner", "banner", "0", "0", "320", "50");
        script("hideAllAds");
    }

    @Test
    public void timedAdShowsOnceWithinItsInterval() throws Exception {
        List<String> events = new ArrayList<>();
        ads.waterfall.AdManager.getInstance().setAdListener(new AdListener() {
            @Override public void onShowRequested(boolean fallback) { events.add("show"); }
            @Override public void onAdLoaded(Ad ad) { }
            @Override public void onAdClosed(Ad ad) { events.add("closed"); }
            @Override public void onAdShowFailed(Ad ad) { events.add("failed"); }
        });
        // Right after launch no waterfall ad has loaded yet: the first call finds none and starts the loads.
        script("showTimedAd", "main");
        // Clearing drops any events from the first call, so only the two later calls are counted.
        events.clear();
        // An ad shows and closes; the next call, within the minimum interval since that close, is skipped.
        script("showTimedAd", "main");
        script("showTimedAd", "main");
        // The first of the two calls shows and closes an ad, and the second falls within the
        // interval, so it adds nothing.
        assertEquals("[show, closed]", events.toString());
    }

    @Test
    public void infoConfigAndPermissionCallsAnswer() throws Exception {
        script("requestCountry", "onCountry");
        // The answer uses the default locale's country code.
        assertEquals("onCountry.(" + Locale.getDefault().getCountry() + ")", lastAnswer());
        // The second argument is the default, and it is what comes back when no stored value is
        // found.
        assertEquals(true, script("getBoolValue", "music", "true"));
        // The app's own package always counts as installed.
        assertEquals(true, script("isAppInstalled", activity.getPackageName()));
        // Robolectric denies the permission until the shadow application grants it.
        assertEquals(false, script("hasPermission", Manifest.permission.CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(true, script("hasPermission", Manifest.permission.CAMERA));
    }

    @Test
    public void loggedEventsReachTheReportServer() throws Exception {
        ReportServer server = new ReportServer();
        try {
            Tracker.setServerUrls(server.url(), server.url());
            script("logEvent", "level_up", "{\"level\":3}");
            Tracker.flushQueue();
            for (int i = 0; i < 100 && !server.batches.toString().contains("level_up"); i++) {
                Thread.sleep(50);
            }
            assertTrue(server.batches.toString().contains("\"level\":3"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void openUrlAndStoreOpenTheirPages() throws Exception {
        script("openUrl", "https://example.com/news");
        assertEquals("https://example.com/news", shadowOf(activity).getNextStartedActivity().getDataString());
        script("openStore", "com.example.other");
        // The store page opens as a market details intent for the given package.
        assertEquals("market://details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void crashUserIdReachesTheCrashReports() throws Exception {
        script("setCrashUserId", "player-9");
        assertEquals("player-9", FirebaseCrashlytics.getInstance().userId);
    }

    @Test
    public void gameStartDropsTheLaunchMask() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The mask is one child of the content view, so game start should leave exactly one child
        // fewer.
        int withMask = content.getChildCount();
        script("onGameStart");
        assertTrue(AdActivityManager.getInstance().ready);
        assertEquals(withMask - 1, content.getChildCount());
    }
}
