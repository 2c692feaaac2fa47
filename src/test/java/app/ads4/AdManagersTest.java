/*
 * Checks the price-ranked ad managers: the general ad manager, the waterfall manager, the
 * interstitial manager and the splash manager. Test SDKs fill at fixed prices, with Bigo at 8 and
 * the native SDK at 3, so every manager's best price should be 8, and the 8-priced ad is the one
 * shown. Loads complete on the main looper, so prices and events are read after idling it. Some
 * splash tests bypass configuration and wire loaders to the manager's private listeners by
 * reflection. The static fill prices and the one-shot load error are reset after each test.
 */
package app.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
import java.util.Collections;
import java.util.List;

import adapi.Ad;
import adapi.AdInteractionListener;
import adapi.AdListener;
import adapi.AdShowable;
import adloaders.PrimaryAdLoader;
import adloaders.SecondaryAdLoader;
import ads.WaterfallAd;
import ads.WaterfallAdListener;
import ads.core.GenericLoadListener;
import ads.core.SplashAdBase;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final AdListener adListener = new AdListener() {
        @Override public void onAdShown(Ad ad) { events.add("shown " + ad.getPrice()); }
        @Override public void onAdClosed(Ad ad) { events.add("closed"); }
    };

    @Before
    public void setUp() {
        // These prices decide every ranking below: 8 beats 3.
        BigoAdSdk.fillPrice = 8;
        NativeAdSdk.fillEcpm = 3;
    }

    @After
    public void tearDown() {
        BigoAdSdk.fillPrice = 0;
        NativeAdSdk.fillEcpm = 0;
        BigoAdSdk.nextLoadError = null;
    }

    @Test
    public void adManagerShowsTheBestPricedReadyAdAndNotifiesTheExchange() throws Exception {
        AdManager manager = AdManager.getInstance();
        // Loading from a one-entry parameter map sets up the ad, and requestAd starts its loads.
        manager.loadFromParams(Collections.singletonMap("", "inmobi"));
        manager.requestAd();
        manager.setListener(adListener);
        assertTrue(manager.hasInMobiAd());
        ShadowLooper.idleMainLooper();
        // The best of the two fills, 8 and 3, is 8.
        assertEquals(8, manager.getBestPrice(), 0);
        // The copy is taken before reportPrice, so the assertion checks the bid that existed
        // before the report.
        List<AdBid> bids = new ArrayList<>(ReflectionHelpers.<List<AdBid>>getField(ExchangeBidNotifier.getInstance(), "bids"));
        // An outside price of 5 from max is below the held 8, so the Bigo bid is marked won.
        manager.reportPrice(5, "max");
        assertTrue(bids.get(0).won);
        manager.showAd(null, "level_end");
        ShadowLooper.idleMainLooper();
        assertEquals("[shown 8.0, closed]", events.toString());
    }

    @Test
    public void waterfallManagerShowsTheBestPricedReadyEntry() {
        AdWaterfallManager manager = AdWaterfallManager.getInstance();
        manager.load(Collections.singletonMap("", "inmobi"));
        manager.addDefaultEntry();
        manager.setListener(new WaterfallAdListener() {
            @Override public void onAdLoaded(WaterfallAd ad) { events.add("loaded " + ad.getPrice()); }
            @Override public void onAdShown(WaterfallAd ad) { events.add("shown " + ad.getPrice()); }
            @Override public void onAdClicked(WaterfallAd ad) { }
            @Override public void onAdClosed(WaterfallAd ad) { events.add("closed"); }
        });
        assertTrue(manager.hasInMobiEntry());
        ShadowLooper.idleMainLooper();
        assertEquals(8, manager.getBestYield(), 0);
        manager.show(null, "level_end");
        ShadowLooper.idleMainLooper();
        // The cheaper entry fills first at 3.0, then the best at 8.0. The 8.0 entry is shown and
        // closed, then reloads, which gives the last event.
        assertEquals("[loaded 3.0, loaded 8.0, shown 8.0, closed, loaded 8.0]", events.toString());
    }

    @Test
    public void interstitialManagerShowsTheBestPricedAd() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.loadAds(Collections.singletonMap("", "network"));
        manager.addDefaultAd();
        manager.setListener(new AdInteractionListener() {
            @Override public void onAdShown(AdShowable ad) { events.add("shown " + ad.getPrice()); }
            @Override public void onAdClosed(AdShowable ad) { events.add("closed"); }
            @Override public void onAdClicked(AdShowable ad) { }
        });
        assertTrue(manager.hasInterstitial());
        // Nothing is ready until the looper runs the loads.
        assertFalse(manager.isAnyReady());
        ShadowLooper.idleMainLooper();
        assertEquals(8, manager.getBestPrice(), 0);
        manager.show();
        ShadowLooper.idleMainLooper();
        assertEquals("[shown 8.0, closed]", events.toString());
    }

    @Test
    public void splashAdManagerShowsTheSplashWithTheBestEcpm() throws Exception {
        SplashAdManager manager = SplashAdManager.getInstance();
        // One parameter creates loaders; configuring again with an empty map is followed by adding
        // two loaders by hand, wired to the manager's private load and forwarding listeners.
        manager.configure(Collections.singletonMap("", "splash"));
        assertTrue(manager.hasLoaders());
        manager.configure(Collections.<String, String>emptyMap());
        for (SplashAdBase loader : new SplashAdBase[]{new SecondaryAdLoader(app, "", "max-unit", "max-slot"), new PrimaryAdLoader(app, "", "bigo-app", "bigo-slot")}) {
            loader.setListener(ReflectionHelpers.<GenericLoadListener>getField(manager, "loadListener"));
            loader.setAdInstance(ReflectionHelpers.<AdListener>getField(manager, "forwardingListener"));
        }
        manager.setListener(adListener);
        ShadowLooper.idleMainLooper();
        // The Bigo splash fills at 8 and leads the ranking.
        assertEquals(8, manager.getTopScore(), 0);
        manager.showNext(null, "splash");
        ShadowLooper.idleMainLooper();
        assertEquals("[shown 8.0, closed]", events.toString());
    }

    @Test
    public void splashAdManagerLeavesOutTheShownSplashUntilItReloads() throws Exception {
        // A fresh singleton, so only the two loaders added here take part.
        ReflectionHelpers.setStaticField(SplashAdManager.class, "instance", null);
        SplashAdManager manager = SplashAdManager.getInstance();
        SplashAdBase max = new SecondaryAdLoader(app, "", "max-unit", "max-slot");
        for (SplashAdBase loader : new SplashAdBase[]{max, new PrimaryAdLoader(app, "", "bigo-app", "bigo-slot")}) {
            loader.setListener(ReflectionHelpers.<GenericLoadListener>getField(manager, "loadListener"));
            loader.setAdInstance(ReflectionHelpers.<AdListener>getField(manager, "forwardingListener"));
        }
        ShadowLooper.idleMainLooper();
        assertEquals(8, manager.getTopScore(), 0);
        // The shown Bigo splash fails to reload, then the MAX splash loads again.
        BigoAdSdk.nextLoadError = new AdError(1001, "no fill");
        manager.showNext(null, "splash");
        ShadowLooper.idleMainLooper();
        max.load();
        ShadowLooper.idleMainLooper();
        // The listener is set only now, so only the second show is recorded; it plays the MAX
        // splash, priced 0.0.
        manager.setListener(adListener);
        manager.showNext(null, "splash");
        ShadowLooper.idleMainLooper();
        assertEquals("[shown 0.0, closed]", events.toString());
    }
}
