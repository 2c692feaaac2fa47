/*
 * Tests three network adapters the way the ad queue uses them. Each adapter gets the queue's load
 * listener and the event listener and loads once the looper runs. It must then report either its
 * SDK's fill value as the loaded ad's score, or the error code and message. setUp initialises
 * AdManager for Bigo so the Bigo adapters can load. tearDown zeroes the SDK classes' static fill
 * values and queued error, which would otherwise leak into later tests.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.newbmobi.adcolony.sdk.NativeAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import adapi.AdBase;
import adapi.AdEventListener;
import ads.AdManager;
import ads.AdsTestSupport;
import ads.core.CustomAdBase;
import ads.core.GenericLoadListener;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /** The queue's listeners, as app.ads4.AdQueue hands them to its adapters. */
    private final GenericLoadListener<CustomAdBase> queue = new GenericLoadListener<CustomAdBase>() {
        @Override public void onLoaded(CustomAdBase ad) { events.add("loaded " + ad.getScore()); }
        @Override public void onError(CustomAdBase ad, int code, String message) { events.add("failed " + code + " " + message); }
    };
    private final AdEventListener eventListener = new AdEventListener() {
        @Override public void onAdShown(AdBase ad) { events.add("shown"); }
        @Override public void onAdClosed(AdBase ad) { events.add("closed"); }
        @Override public void onAdClicked(AdBase ad) { events.add("clicked"); }
        @Override public void onAdRewarded(AdBase ad) { events.add("rewarded"); }
    };

    @Before
    public void setUp() {
        AdsTestSupport.allowNetwork(app);
        AdManager.getInstance().init(app, "bigo-queue", "r", "i");
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        BigoAdSdk.fillPrice = 0;
        ATSDK.fillEcpm = 0;
        NativeAdSdk.fillEcpm = 0;
        BigoAdSdk.nextLoadError = null;
    }

    @Test
    public void adaptersReportEcpmAndLoadedOrFailedIntoQueue() {
        BigoAdSdk.fillPrice = 3;
        ATSDK.fillEcpm = 5;
        NativeAdSdk.fillEcpm = 7;
        attach(new BigoRewardVideoAdapter(app, "", "bigo-queue", "bigo-pos"));
        // Idling after each attach finishes one load before the next adapter starts, which fixes
        // the order of the loaded events.
        ShadowLooper.idleMainLooper();
        attach(new AnythinkRewardAdapter(app, "", "at-queue"));
        ShadowLooper.idleMainLooper();
        attach(new AdColonyVideoAdapter(app, "", "colony-queue", "colony-zone"));
        ShadowLooper.idleMainLooper();
        // Each score is its SDK's fill value set above, 3, 5 and 7, printed as a double.
        assertEquals("[loaded 3.0, loaded 5.0, loaded 7.0]", events.toString());

        events.clear();
        BigoAdSdk.nextLoadError = new AdError(2, "no fill");
        // attach returns the adapter as its own type, so its readiness can still be checked after
        // the failure.
        BigoRewardVideoAdapter failing = attach(new BigoRewardVideoAdapter(app, "", "bigo-queue", "bigo-pos-2"));
        ShadowLooper.idleMainLooper();
        assertEquals("[failed 2 no fill]", events.toString());
        assertFalse(failing.isReady());
    }

    @Test
    public void bigoAdapterShowsAndReportsWinAndLoss() throws Exception {
        BigoAdSdk.fillPrice = 2.5;
        BigoRewardVideoAdapter winner = attach(new BigoRewardVideoAdapter(app, "", "bigo-queue", "win-pos"));
        BigoRewardVideoAdapter loser = attach(new BigoRewardVideoAdapter(app, "", "bigo-queue", "lose-pos"));
        // Both adapters fill at 2.5 before the bid results are given.
        ShadowLooper.idleMainLooper();
        winner.reportWin(1.5, "max");
        loser.reportLoss(2.8, "max", 101);
        // The results are read from each adapter's private AdBid: the winner keeps the notified
        // price 1.5 and the loser keeps reason 101. The loser's price of 2.8 is not checked.
        assertTrue(bid(winner).won);
        assertEquals(1.5, bid(winner).notifiedPrice, 0);
        assertFalse(bid(loser).won);
        assertEquals(101, bid(loser).lossReason);

        events.clear();
        // A null activity is passed, and this show still plays through in the idle below.
        winner.show(null, "rewarded");
        ShadowLooper.idleMainLooper();
        // The show's shown, rewarded and closed events go to the event listener; a reload then
        // fills at 2.5 and reports to the queue.
        assertEquals("[shown, rewarded, closed, loaded 2.5]", events.toString());
    }

    /**
     * Both listeners are set before any idle, so no load result is missed.
     */
    private <T extends CustomAdBase> T attach(T adapter) {
        adapter.setListener(queue);
        adapter.setEventListener(eventListener);
        return adapter;
    }

    private static AdBid bid(BigoRewardVideoAdapter adapter) throws Exception {
        return ReflectionHelpers.getField(adapter, "bid");
    }
}
