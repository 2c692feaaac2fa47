/*
 * Exercises SdkFacade against local servers. It counts the launch, session and heartbeat reports
 * at a ReportServer, and checks that a forced update alert opens the store page. It also checks
 * that remote config keeps its defaults until a fetch from a local HTTP server returns. Tracker's
 * server URLs are static and set in each test. Results arrive from other threads, so the tests
 * poll with sleeps.
 */
package app.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.game.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.ads.tracker.ConfigFetcher;
import app.ads2.AdActivityManager;
import app.track2.Tracker;
import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest {

    @Test
    public void launchSessionAndHeartbeatReachTheReportServer() throws Exception {
        ReportServer server = new ReportServer();
        try {
            // Only events stamped at or after this time count, so reports left by earlier tests in
            // the same process are ignored.
            long since = System.currentTimeMillis();
            Tracker.setServerUrls(server.url(), server.url());
            // Idling after the URLs change lets any posted work run before the activity starts.
            ShadowLooper.idleMainLooper();
            // The launch and attach reports, then the session's on resume; the game's start adds the heartbeat.
            Robolectric.buildActivity(MainActivity.class).setup();
            SdkFacade.getInstance().reportHeartbeat();
            // Flushing pushes the queued reports out to the server.
            Tracker.flushQueue();
            int reports = 0;
            // Polls up to 100 times at 50 ms, about 5 s. Each round recounts every batch from
            // scratch and stops once four reports are seen.
            for (int i = 0; i < 100 && reports < 4; i++) {
                Thread.sleep(50);
                reports = 0;
                for (String batch : server.batches) {
                    JSONArray events = new JSONObject(batch).getJSONArray("events");
                    for (int e = 0; e < events.length(); e++) {
                        JSONObject event = events.getJSONObject(e);
                        // Only recent events whose data carries a json member count. For example,
                        // a batch holding three recent such events and one older one adds 3.
                        if (event.getLong("time") >= since && event.getJSONObject("data").has("json")) reports++;
                    }
                }
            }
            // Exactly four are expected, so an extra json event fails the test as surely as a
            // missing one.
            assertEquals(4, reports);
        } finally {
            server.stop();
        }
    }

    @Test
    public void forceUpdateAlertOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdActivityManager.getInstance().ready = true;
        // The forced alert carries the package name, and its positive button must open a market
        // details URI for that package.
        SdkFacade.getInstance().showAlert("update", true, "com.android.game", "");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.android.game", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void remoteConfigIsReadFromTheConfigServerWithDefaultsUntilThen() throws Exception {
        // Port 0 lets the system choose a free port. The handler answers every path with the same
        // JSON.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"music\":false,\"volume\":0.25}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Before any fetch, the default true comes back.
            assertTrue(SdkFacade.getInstance().getBoolConfig("music", true));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Tracker.setServerUrls(url, url);
            ShadowLooper.idleMainLooper();
            ConfigFetcher.getInstance().fetchConfig();
            // Polls up to 100 times at 20 ms, about 2 s, until music reads false.
            for (int i = 0; i < 100 && SdkFacade.getInstance().getBoolConfig("music", true); i++) {
                Thread.sleep(20);
            }
            assertFalse(SdkFacade.getInstance().getBoolConfig("music", true));
            assertEquals(0.25f, SdkFacade.getInstance().getFloatValue("volume", 1f), 0f);
            // volume holds a number, and asking for it as a string still returns the default, so
            // getStringValue does not convert numbers.
            assertEquals("hi", SdkFacade.getInstance().getStringValue("volume", "hi"));
        } finally {
            server.stop(0);
        }
    }
}
