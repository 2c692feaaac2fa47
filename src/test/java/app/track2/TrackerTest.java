/*
 * Tests Tracker's uploads and the session heartbeat against a ReportServer. Setup resets Tracker's
 * and SessionTracker's static state and starts Tracker for the current Application. It then
 * launches the activity and drops the start's first batch, so each test sees only its own uploads.
 * awaitBatch polls the server's batch list with sleeps, because uploads run on other threads.
 */
package app.track2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.android.game.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.session2.SessionTracker;
import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    private ReportServer server;
    private ActivityController<MainActivity> activity;

    @Before
    public void startApp() throws Exception {
        // Tracker and its session tracker are made once a process; Robolectric keeps statics between tests,
        // so they are made again for this test's Application, as its start would (after the start's posted work).
        ShadowLooper.idleMainLooper();
        // Clearing backend also drops any recording proxy left by PromoShots.trackedEvents in
        // another test.
        ReflectionHelpers.setStaticField(Tracker.class, "backend", null);
        ReflectionHelpers.setStaticField(Tracker.class, "sessionTracker", null);
        ReflectionHelpers.setStaticField(SessionTracker.class, "initialized", false);
        ReflectionHelpers.setStaticField(SessionTracker.class, "started", false);
        Tracker.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        server = new ReportServer();
        // The start's own reports (launch, attach, session) go out first; the tests look at what follows them.
        Tracker.setServerUrls(server.url(), server.url());
        ShadowLooper.idleMainLooper();
        // Waits for the start's reports to arrive, then clears the list so batch counts begin at
        // this test's first upload.
        awaitBatch(1);
        server.batches.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eventsReachReportServerInBatchAfterFailedUploadIsRetried() throws Exception {
        Tracker.setServerUrls(server.url(), server.url());
        ShadowLooper.idleMainLooper();
        // The next upload fails once, and both events must still arrive afterwards.
        server.failNext(1);
        Tracker.sendCount("saves", 3);
        Tracker.sendJson("level_up", new JSONObject().put("level", 7));
        // Two flushes give the queue a second attempt after the failed one. Exactly one batch
        // holding both events must reach the server, in the order they were sent.
        Tracker.flushQueue();
        Tracker.flushQueue();
        JSONArray events = new JSONObject(awaitBatch(1)).getJSONArray("events");
        assertEquals(1, server.batches.size());
        assertEquals(2, events.length());
        // A count event carries its name under "file" in its data.
        assertEquals("saves", events.getJSONObject(0).getJSONObject("data").getString("file"));
        assertEquals(7, events.getJSONObject(1).getJSONObject("data").getJSONObject("json")
                .getJSONObject("").getInt("level"));
    }

    @Test
    public void sessionReportsHeartbeatsWhileActivityRunsAndStopsWithIt() throws Exception {
        Tracker.setServerUrls(server.url(), server.url());
        // Thirty seconds of looper time must bring a heartbeat whose duration is within 0.5 s of
        // 30.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(30.0, heartbeatSeconds(awaitBatch(1)), 0.5);
        // Pausing and stopping the activity ends the session, which brings the second batch.
        activity.pause().stop();
        awaitBatch(2);
        // The sleep lets stray uploads land, so the batch count taken next is settled.
        Thread.sleep(300);
        int batches = server.batches.size();
        // Ninety seconds with the activity stopped must bring no new batch, so heartbeats stop
        // along with the activity.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertEquals(batches, server.batches.size());
        activity.start().resume();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // After resuming, the next heartbeat again reports about 30 s, not a duration that
        // includes the stopped time.
        assertEquals(30.0, heartbeatSeconds(awaitBatch(batches + 1)), 0.5);
    }

    /** The duration a heartbeat reports (its record's keys are hidden strings, so all are empty). */
    private static double heartbeatSeconds(String batch) throws Exception {
        JSONArray events = new JSONObject(batch).getJSONArray("events");
        // The heartbeat is taken as the last event of the batch.
        JSONObject json = events.getJSONObject(events.length() - 1).getJSONObject("data").getJSONObject("json");
        return json.getJSONObject("").getDouble("");
    }

    /**
     * Polls up to 100 times at 50 ms and fails if fewer than count batches arrived. count is
     * 1-based, so awaitBatch(2) returns the second batch.
     */
    private String awaitBatch(int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.batches.size() < count; i++) {
            Thread.sleep(50);
        }
        assertTrue("batches: " + server.batches.size(), server.batches.size() >= count);
        return server.batches.get(count - 1);
    }

}
