/*
 * Checks two pieces of the push code. A token passed to onNewToken must end up in a batch at a
 * local ReportServer through Tracker, and UnifiedIdentity.toJson is checked to collapse to a
 * single entry.
 */
package com.britelix.inmobi.sdk.unifiedid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.track2.Tracker;
import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void newPushTokenReachesTheReportServer() throws Exception {
        ReportServer server = new ReportServer();
        try {
            Tracker.setServerUrls(server.url(), server.url());
            ShadowLooper.idleMainLooper();
            // setupService creates the service before onNewToken is called on it.
            Robolectric.setupService(InmobiAppsFlyerFirebaseMessageService.class).onNewToken("fresh-token");
            // Each round flushes Tracker's queue and waits 200 ms, up to 20 rounds or about 4
            // seconds, since the token may sit queued until a flush.
            for (int i = 0; i < 20 && !server.batches.toString().contains("fresh-token"); i++) {
                Tracker.flushQueue();
                Thread.sleep(200);
            }
            assertTrue(server.batches.toString().contains("fresh-token"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void unifiedIdentityTurnsIntoJson() throws Exception {
        // Its three keys are hidden (empty), so the last value put, the code, is the one kept.
        JSONObject json = new UnifiedIdentity("player", "linked", 7).toJson();
        assertEquals(1, json.length());
        assertEquals(7, json.getInt(""));
    }
}
