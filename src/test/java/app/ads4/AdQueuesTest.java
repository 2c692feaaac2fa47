/*
 * Checks the ranked queues: AdQueue for rewarded ads and SplashBidManager for splashes. Adapters
 * are built directly, wired to the queue's private load and event listeners by reflection, and
 * added to its pending list. Idling the main looper then runs their loads, which rank them by
 * score. A shown ad leaves the ranking at once and comes back only if its reload after closing
 * succeeds. Bid win and loss reports are read back from the Bigo bid object. Static fill prices
 * and the one-shot load error are reset after each test.
 */
package app.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import adapi.AdInteractionListener;
import adapi.AdPlaybackListener;
import adapi.AdShowable;
import ads.AdsTestSupport;
import ads.adapter.AdColonyVideoAdapter;
import ads.adapter.AnythinkRewardAdapter;
import ads.adapter.BigoRewardVideoAdapter;
import ads.core.BannerLoadListener;
import ads.core.CustomAdBase;
import ads.core.GenericLoadListener;
import app.ads.splash.BigoSplashAdLoader;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;

@RunWith(RobolectricTestRunner.class)
public class AdQueuesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AdsTestSupport.allowNetwork(app);
        // Clearing the singleton keeps ads queued by earlier tests out of the ranking.
        ReflectionHelpers.setStaticField(AdQueue.class, "instance", null);
        // The shared ads manager is started with the same app id the Bigo adapters use, and the
        // idle lets its start-up finish.
        ads.AdManager.getInstance().init(app, "bigo-q", "r", "i");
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
    public void adQueueRanksNetworksShowsTheBestAndTellsBigoItsWinAndLoss() throws Exception {
        // Scores are Bigo 9, AnyThink 5 and AdColony 7, so Bigo ranks first.
        BigoAdSdk.fillPrice = 9;
        ATSDK.fillEcpm = 5;
        NativeAdSdk.fillEcpm = 7;
        AdQueue queue = AdQueue.getInstance();
        BigoRewardVideoAdapter bigo = new BigoRewardVideoAdapter(app, "", "bigo-q", "bigo-pos");
        for (CustomAdBase ad : new CustomAdBase[]{bigo, new AnythinkRewardAdapter(app, "", "at-pos"), new AdColonyVideoAdapter(app, "", "colony", "zone")}) {
            ad.setListener(ReflectionHelpers.<GenericLoadListener>getField(queue, "loadListener"));
            ad.setEventListener(ReflectionHelpers.<AdEventListener>getField(queue, "eventCallback"));
            ReflectionHelpers.<List<Object>>getField(queue, "pending").add(ad);
        }
        queue.setExternalListener(new AdEventListener() {
            @Override public void onAdShown(AdBase ad) { events.add("shown " + ad.getScore()); }
            @Override public void onAdClosed(AdBase ad) { events.add("closed"); }
            @Override public void onAdClicked(AdBase ad) { }
            @Override public void onAdRewarded(AdBase ad) { events.add("rewarded"); }
        });
        assertFalse(queue.isReady());
        ShadowLooper.idleMainLooper();
        assertTrue(queue.isReady());
        assertEquals(9, queue.maxScore(), 0);

        AdBid bid = ReflectionHelpers.getField(bigo, "bid");
        // A win reported at 7 from colony, below Bigo's 9, marks the Bigo bid won.
        queue.reportWin(7, "colony");
        assertTrue(bid.won);
        // A loss at 12 from max, above 9, clears won and stores the given reason.
        queue.reportLoss(12, "max", 101);
        assertFalse(bid.won);
        assertEquals(101, bid.lossReason);

        queue.showNext(null, "reward");
        // The shown Bigo ad leaves the ranking before its playback runs, so the top score drops to
        // AdColony's 7 at once.
        assertEquals(7, queue.maxScore(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[shown 9.0, rewarded, closed]", events.toString());
    }

    @Test
    public void adQueueLeavesOutTheShownAdsUntilTheyReload() throws Exception {
        BigoAdSdk.fillPrice = 9;
        NativeAdSdk.fillEcpm = 7;
        AdQueue queue = AdQueue.getInstance();
        for (CustomAdBase ad : new CustomAdBase[]{new BigoRewardVideoAdapter(app, "", "bigo-q", "bigo-pos"), new AdColonyVideoAdapter(app, "", "colony", "zone")}) {
            ad.setListener(ReflectionHelpers.<GenericLoadListener>getField(queue, "loadListener"));
            ad.setEventListener(ReflectionHelpers.<AdEventListener>getField(queue, "eventCallback"));
            ReflectionHelpers.<List<Object>>getField(queue, "pending").add(ad);
        }
        assertFalse(queue.isReady());
        ShadowLooper.idleMainLooper();
        assertEquals(9, queue.maxScore(), 0);
        // Two shows take Bigo at 9 and then AdColony at 7, leaving nothing in the ranking.
        queue.showNext(null, "reward");
        queue.showNext(null, "reward");
        // Both close: the AdColony ad reloads, the Bigo ad's reload finds no fill.
        BigoAdSdk.nextLoadError = new AdError(1001, "no fill");
        ShadowLooper.idleMainLooper();
        // Only AdColony came back, so the top score is its 7.
        assertEquals(7, queue.maxScore(), 0);
        queue.showNext(null, "reward");
        // The reload has used up the one-shot error, and after this third show no ad is ready.
        assertNull(BigoAdSdk.nextLoadError);
        assertFalse(queue.isReady());
    }

    @Test
    public void adQueueManagerLoadsSplashPagesOfThreeAndShowsTheBestPrice() throws Exception {
        SplashBidManager manager = SplashBidManager.getInstance();
        List<BigoSplashAdLoader> splashes = new ArrayList<>();
        // Four splashes priced 2, 6, 4 and 1 load in pages of three, so the fourth is not loading
        // at first.
        for (double price : new double[]{2, 6, 4, 1}) {
            BigoSplashAdLoader splash = new BigoSplashAdLoader(app, "", "bigo-q", "splash-" + price, price);
            splash.setListener(ReflectionHelpers.<BannerLoadListener>getField(manager, "loadCallback"));
            splash.setAdInstance(ReflectionHelpers.<AdPlaybackListener>getField(manager, "playbackListener"));
            splashes.add(splash);
        }
        ReflectionHelpers.<List<Object>>getField(manager, "pendingAds").addAll(splashes);
        manager.setInteractionListener(new AdInteractionListener() {
            @Override public void onAdShown(AdShowable ad) { events.add("impression"); }
            @Override public void onAdClosed(AdShowable ad) { events.add("closed"); }
            @Override public void onAdClicked(AdShowable ad) { }
        });
        assertFalse(manager.isReady());
        assertFalse(splashes.get(3).isLoading());
        ShadowLooper.idleMainLooper();
        assertTrue(manager.isReady());
        // The best of the first page, 2, 6 and 4, is 6; showing it leaves 4 on top.
        assertEquals(6, manager.getTopPrice(), 0);
        manager.showNext();
        assertEquals(4, manager.getTopPrice(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[impression, closed]", events.toString());
    }
}
