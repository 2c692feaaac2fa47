/*
 * Checks revenue reporting. Per-ad and JSON revenue reach Firebase Analytics, where the tests
 * count logged event names, and Adjust, with daily sums kept in prefs. The sums restart once more
 * than a day has passed since the session start, and thresholds fire only once. Before each test,
 * the tracker's static pref keys get distinct names and the cached prefs are dropped, so tests can
 * seed and read state under readable keys. The last test runs a local report server and flushes
 * the tracker queue until the messaging token shows up in a batch.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.attribution.AdjustTracker;
import app.device.AppUtil;
import app.prefs.PrefsStore;
import app.track2.Tracker;
import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class RevenueTrackerTest {

    /**
     * analytics.names collects every logged event name, and the assertions count entries in it.
     */
    private final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(null);
    private final RevenueTracker tracker = RevenueTracker.getInstance();

    @Before
    public void keysOfTheirOwn() throws Exception {
        // The pref keys are hidden strings, all empty; here they get names of their own, as decoded keys would.
        for (String key : new String[]{"prefix", "sessionStartKey", "totalRevenueKey", "pendingRevenueKey",
                "pendingAdRevenueKey", "milestoneFlagKey", "secondMilestoneFlagKey", "launchCountKey", "firstStartKey"}) {
            // Each static key field is set to its own field name, so the tests below can read and
            // write prefs under those names.
            ReflectionHelpers.setStaticField(RevenueTracker.class, key, key);
        }
        // Nulling the static prefs field drops any instance held from an earlier test.
        ReflectionHelpers.setStaticField(PrefsStore.class, "prefs", null);
        // Cleared so each test counts Firebase events from zero.
        analytics.names.clear();
        // The Adjust event name is hidden (empty) too; the token map gives it a token.
        AdjustTracker.setExtraParams(Collections.singletonMap("", "revenue-token"));
    }

    @Test
    public void adRevenuePerUnitAndDailySumsReachFirebaseAndAdjust() {
        // Adjust.events keeps growing across tests, so counts are taken relative to its size here.
        int adjustEvents = Adjust.events.size();
        // 0.004 is below the 0.01 daily mark, so only the per-unit event is logged; the next 0.007
        // brings the day to 0.011.
        tracker.trackAdRevenue("unit-1", 0.004);
        assertEquals(1, analytics.names.size());
        tracker.trackAdRevenue("unit-1", 0.007);
        // a second per-unit event, and the day's sum passed 0.01
        assertEquals(3, analytics.names.size());
        // Only the daily-sum report reaches Adjust, under the token mapped in setup. The pending
        // ad-revenue sum then reads 0, not the -1 default, so it was reset after reporting.
        assertEquals(adjustEvents + 1, Adjust.events.size());
        assertEquals("revenue-token", Adjust.events.get(adjustEvents).eventToken);
        assertEquals(0f, AppUtil.getFloat(AdExecutor.getContext(), "pendingAdRevenueKey", -1f), 0);
    }

    @Test
    public void revenueThresholdsFromConfigFireOnceWhenCrossed() {
        tracker.applyConfig("{\"\":0.05}");
        // Revenue of 0.06 crosses the configured 0.05.
        tracker.trackRevenueJson("{\"\":0.06}");
        // the revenue event, five thresholds (one hidden key, one value), the revenue sum and the weighted sum
        assertEquals(8, analytics.names.size());
        tracker.trackRevenueJson("{\"\":0.01}");
        // no threshold again: the revenue event and the revenue sum; the weighted half stays below 0.01
        assertEquals(10, analytics.names.size());
    }

    @Test
    public void dailyAdRevenueSumStartsAgainOnANewDay() {
        // A session start 25 hours back makes this a new day. The stored 0.008 is dropped rather
        // than added: one event only, since 0.004 is below 0.01, and the pending sum is 0.004
        // instead of 0.012.
        AppUtil.saveLong(AdExecutor.getContext(), "sessionStartKey", System.currentTimeMillis() - 25 * 3600_000L);
        AppUtil.saveFloat(AdExecutor.getContext(), "pendingAdRevenueKey", 0.008f);
        tracker.trackAdRevenue("unit-1", 0.004);
        assertEquals(1, analytics.names.size());
        assertEquals(0.004f, AppUtil.getFloat(AdExecutor.getContext(), "pendingAdRevenueKey", 0f), 1e-6);
    }

    @Test
    public void aNewDayStartsBothDailySumsAgainWhicheverRevenueComesFirst() {
        // The new day is first noticed by ad revenue, yet the JSON revenue sum must also restart:
        // its stale 0.008 is dropped, leaving 0.004.
        AppUtil.saveLong(AdExecutor.getContext(), "sessionStartKey", System.currentTimeMillis() - 25 * 3600_000L);
        AppUtil.saveFloat(AdExecutor.getContext(), "pendingRevenueKey", 0.008f);
        tracker.trackAdRevenue("unit-1", 0.004);
        tracker.trackRevenueJson("{\"\":0.004}");
        assertEquals(0.004f, AppUtil.getFloat(AdExecutor.getContext(), "pendingRevenueKey", 0f), 1e-6);

        // Same check with the order swapped: JSON revenue notices the new day first, and the
        // ad-revenue sum still restarts at 0.004.
        AppUtil.saveLong(AdExecutor.getContext(), "sessionStartKey", System.currentTimeMillis() - 25 * 3600_000L);
        AppUtil.saveFloat(AdExecutor.getContext(), "pendingAdRevenueKey", 0.008f);
        tracker.trackRevenueJson("{\"\":0.004}");
        tracker.trackAdRevenue("unit-1", 0.004);
        assertEquals(0.004f, AppUtil.getFloat(AdExecutor.getContext(), "pendingAdRevenueKey", 0f), 1e-6);
    }

    @Test
    public void secondRevenueMilestoneIsOnlyForTheFirstSevenDays() {
        long eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 3600_000L;
        AppUtil.saveLong(AdExecutor.getContext(), "firstStartKey", eightDaysAgo);
        AppUtil.saveLong(AdExecutor.getContext(), "sessionStartKey", eightDaysAgo);
        AppUtil.saveInt(AdExecutor.getContext(), "launchCountKey", 2);
        // revenue on a new day moves the day start on; the seven days still count from the first use
        tracker.trackAdRevenue("unit-1", 0.004);
        tracker.trackAdRevenue("unit-1", 0.004);
        // With a default of false, this assertion passes whether the flag was never written or was
        // written false.
        assertFalse(AppUtil.getBoolean(AdExecutor.getContext(), "secondMilestoneFlagKey", Boolean.FALSE));
    }

    @Test
    public void pushTokenIsFetchedAtStartAndPassedOnToTheReportServer() throws Exception {
        ReportServer server = new ReportServer();
        try {
            // Both server URLs point at the same local server, so every batch lands in
            // server.batches.
            Tracker.setServerUrls(server.url(), server.url());
            // Idling lets start-up work run, including the token fetch.
            ShadowLooper.idleMainLooper();
            String token = FirebaseMessaging.getInstance().token;
            // Flushes and waits 200 ms up to 20 times, about four seconds in all, and stops as
            // soon as any batch contains the token.
            for (int i = 0; i < 20 && !server.batches.toString().contains(token); i++) {
                Tracker.flushQueue();
                Thread.sleep(200);
            }
            assertTrue(server.batches.toString(), server.batches.toString().contains(token));
        } finally {
            // The server is stopped in finally so a failed assertion does not leave it running.
            server.stop();
        }
    }

}
