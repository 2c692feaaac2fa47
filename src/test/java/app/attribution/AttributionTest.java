/*
 * Checks the Adjust wiring that the app's start sets up: the SDK config, the OAID read, the device
 * id, attribution passed on to Tracker's uploads, and event names mapped to tokens. A local
 * ReportServer receives Tracker's uploads, and stopServer shuts it down after any test that
 * started one. The first test polls, because the device id and the uploads arrive from other
 * threads.
 */
package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.oaid.AdjustOaid;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.track2.Tracker;
import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    /**
     * Stays null in tests that never start a server, which is why stopServer checks it.
     */
    private ReportServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void adjustStartsAndAttributionAndAdvertisingIdReachTracker() throws Exception {
        // The app's start (GameApplication → AppInitializer) has run AdjustTracker.init.
        assertEquals(RuntimeEnvironment.getApplication(), Adjust.config.context);
        assertTrue(AdjustOaid.readOaid);
        // Up to 100 polls 20 ms apart, about two seconds, while the device id is filled in off the
        // test thread.
        for (int i = 0; i < 100 && AdjustTracker.getDeviceId().isEmpty(); i++) Thread.sleep(20);
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(null).getId(), AdjustTracker.getDeviceId());

        server = new ReportServer();
        // Both Tracker URLs point at the local server, so every upload lands in server.batches.
        Tracker.setServerUrls(server.url(), server.url());
        ShadowLooper.idleMainLooper();
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Unity Ads";
        attribution.costAmount = 0.4;
        Adjust.attributionReceived(attribution);
        // An upload that fails goes again with the next flush.
        for (int i = 0; i < 20 && !server.batches.toString().contains("json"); i++) {
            Tracker.flushQueue();
            Thread.sleep(200);
        }
        // The attribution's keys are hidden strings, all empty: of its fields the last one set (the cost) is left.
        assertTrue(server.batches.toString(), server.batches.toString().contains("\"json\":{\"\":{\"\":{\"\":0.4}}}"));
    }

    @Test
    public void eventsGoOutByTheirTokenWithRevenueAndOrderId() {
        // Only "purchase" has a token; an event name without one is not sent, and trackEvent
        // returns false.
        AdjustTracker.setExtraParams(Collections.singletonMap("purchase", "tok1"));
        int before = Adjust.events.size();
        assertTrue(AdjustTracker.trackRevenueWithOrder("purchase", 4.99, "USD", "order-1"));
        assertFalse(AdjustTracker.trackEvent("level_up"));
        assertTrue(AdjustTracker.trackEvent("purchase"));
        // Two events are added, the paid purchase and the plain purchase; level_up adds none.
        assertEquals(before + 2, Adjust.events.size());
        AdjustEvent paid = Adjust.events.get(before);
        assertEquals("tok1", paid.eventToken);
        assertEquals(4.99, paid.revenue, 0);
        assertEquals("USD", paid.currency);
        assertEquals("order-1", paid.orderId);
        // The event tracked without revenue carries a null revenue.
        assertNull(Adjust.events.get(before + 1).revenue);
    }
}
