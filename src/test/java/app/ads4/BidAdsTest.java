/*
 * Drives the bid interstitial and bid video singletons through loading and showing, then reads
 * prices and listener events back. Ads built here are wired into each singleton's private
 * innerListener, adCallback and pendingAds fields, so they report through the same paths that ads
 * from a parsed response would use. startPendingLoads must run before the main looper is idled,
 * because loads finish only when queued work runs. The events list records what the public
 * listener sees, in order.
 */
package app.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapi.Ad;
import adapi.AdBase;
import adapi.AdEventListener;
import adapi.AdListener;
import bidinterstitial.BidInterstitialAd;
import bidvideo.BidVideoAd;

@RunWith(RobolectricTestRunner.class)
public class BidAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds each public callback as "shown <price>" or "closed", so the order of shows and closes
     * can be compared as one string.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void bidInterstitialsLoadInPagesOfThreeAndShowTheBestPrice() throws Exception {
        BidAdManager manager = BidAdManager.getInstance();
        // "bid-1" is the same bid id the interstitials below are built with.
        manager.setBidId(Collections.singletonMap("", "bid-1"));
        // The response's keys are hidden strings: its entries name no known network, so none is built.
        manager.parseResponse(new JSONArray("[{\"\":\"\"}]"));
        assertFalse(manager.hasReadyAds());

        // The ads a readable response gives, best price first as parseResponse leaves them.
        List<BidInterstitialAd> ads = new ArrayList<>();
        // Prices 5 down to 1 give five ads, so a page of three covers indices 0 to 2 and leaves 3
        // and 4 waiting.
        for (double price : new double[]{5, 4, 3, 2, 1}) ads.add(new BidInterstitialAd(app, "bigo", "bid-1", "slot-" + price, price));
        manager.setListener(new AdEventListener() {
            @Override public void onAdShown(AdBase ad) { events.add("shown " + ad.getPrice()); }
            @Override public void onAdClosed(AdBase ad) { events.add("closed"); }
            @Override public void onAdClicked(AdBase ad) { }
        });
        for (BidInterstitialAd ad : ads) {
            // Each ad reports show and close events to the manager's own inner listener and load
            // results to its adCallback, so the manager's bookkeeping sees them.
            ad.setEventListener(ReflectionHelpers.<AdEventListener>getField(manager, "innerListener"));
            ad.setListener(ReflectionHelpers.<ads.core.InterstitialLoadListener>getField(manager, "adCallback"));
        }
        // Adding straight to pendingAds fills the queue that startPendingLoads drains.
        ReflectionHelpers.<List<Object>>getField(manager, "pendingAds").addAll(ads);
        manager.startPendingLoads();
        // Only the first page starts: index 2 (price 3) is loading while index 3 (price 2) waits.
        assertTrue(ads.get(2).isLoading());
        assertFalse(ads.get(3).isLoading());
        // Running the looper completes the queued loads, so the best ready price is 5, the first
        // ad's.
        ShadowLooper.idleMainLooper();
        assertEquals(5, manager.getTopPrice(), 0);

        // The best ready ad (price 5) is taken for the show, so the top price drops to 4 while it
        // is out.
        manager.showAd(null, "level_end");
        assertEquals(4, manager.getTopPrice(), 0);
        // Show and close callbacks are posted and arrive only once the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("[shown 5.0, closed]", events.toString());
        // The close starts the first page again: the shown ad reloads.
        assertTrue(ads.get(0).isLoaded());
    }

    @Test
    public void bidVideosRankReadyAdsByPrice() throws Exception {
        BidAdController controller = BidAdController.getInstance();
        List<BidVideoAd> ads = new ArrayList<>();
        // Prices go in out of order (1, 5, 3), so the ranking cannot come from insertion order.
        for (double price : new double[]{1, 5, 3}) {
            BidVideoAd ad = new BidVideoAd(app, "bigo", "bid-2", "video-" + price, price);
            ad.setEventListener(ReflectionHelpers.<AdListener>getField(controller, "innerListener"));
            ad.setListener(ReflectionHelpers.<ads.core.VideoLoadListener>getField(controller, "adCallback"));
            ads.add(ad);
        }
        controller.setListener(new AdListener() {
            @Override public void onAdShown(Ad ad) { events.add("shown " + ad.getPrice()); }
            @Override public void onAdClosed(Ad ad) { events.add("closed"); }
        });
        ReflectionHelpers.<List<Object>>getField(controller, "pendingAds").addAll(ads);
        controller.startPendingLoads();
        ShadowLooper.idleMainLooper();
        // All three videos fit in one page, so once the looper has run the top price is 5.
        assertEquals(5, controller.getTopPrice(), 0);
        controller.showAd(null, "reward");
        ShadowLooper.idleMainLooper();
        assertEquals("[shown 5.0, closed]", events.toString());
        // Top price 5 again after the close: the single price-5 video is ready once more.
        assertEquals(5, controller.getTopPrice(), 0);
    }

}
