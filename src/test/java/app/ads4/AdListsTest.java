/*
 * Checks the list-based ad managers: the queue manager, the display manager and the native
 * manager. Each one loads entries from a JSON array or a parameter map, reports readiness, and
 * shows through a listener that the test turns into event strings. Loads and playback finish on
 * posted callbacks, so readiness and events are asserted only after idling the main looper. The
 * managers are singletons; some tests clear the instance by reflection so earlier state does not
 * leak in, and the native SDK's static fill eCPM is reset after each test.
 */
package app.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.newbmobi.adcolony.sdk.NativeAdSdk;

import org.json.JSONArray;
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

import adapi.AdBase;
import adapi.AdEventListener;
import adapi.AdInteractionListener;
import adapi.AdShowable;
import ads.AdsTestSupport;
import ads.QueueAd;
import ads.QueueAdListener;

@RunWith(RobolectricTestRunner.class)
public class AdListsTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The ad SDKs' loads need network access allowed in the test environment.
        AdsTestSupport.allowNetwork(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        NativeAdSdk.fillEcpm = 0;
    }

    @Test
    public void queueAdManagerReloadsItsListWhenDryAndShowsTheFirstReady() throws Exception {
        QueueAdManager manager = QueueAdManager.getInstance();
        // Two empty entries each start a preload when they are loaded.
        manager.loadItems(new JSONArray("[{}, {}]"));
        manager.setListener(new QueueAdListener() {
            @Override public void onAdLoaded(QueueAd ad) { events.add("loaded"); }
            @Override public void onAdShown(QueueAd ad) { events.add("shown"); }
            @Override public void onAdClosed(QueueAd ad) { events.add("closed"); }
        });
        // The null activity is accepted, and show still triggers loading.
        manager.show(null, "reward");
        ShadowLooper.idleMainLooper();
        // Nothing was ready yet: the show reloaded the whole list over its preloads.
        assertTrue(manager.hasReadyItem(""));
        manager.show(null, "reward");
        ShadowLooper.idleMainLooper();
        // The four loads are the two preloads plus the two reloads triggered by the empty show;
        // the second show then plays one ready item.
        assertEquals("[loaded, loaded, loaded, loaded, shown, closed]", events.toString());
    }

    @Test
    public void displayManagerFallsBackToTheRewardedAdThenShowsItsPlacements() throws Exception {
        // Clearing the singleton gives a manager with no lists loaded yet.
        ReflectionHelpers.setStaticField(AdDisplayManager.class, "instance", null);
        AdDisplayManager manager = AdDisplayManager.getInstance();
        // With no list loaded, availability for reward is the same as the shared rewarded ad's
        // readiness.
        assertEquals(ads.AdManager.getInstance().isRewardReady(), manager.isAdAvailable("reward"));
        manager.loadAdsFromArray(new JSONArray("[{}]"));
        manager.setListener(new AdEventListener() {
            @Override public void onAdShown(AdBase ad) { events.add("shown"); }
            @Override public void onAdClosed(AdBase ad) { events.add("closed"); }
            @Override public void onAdClicked(AdBase ad) { }
        });
        // The first show falls back to the rewarded ad and starts the list loading, so the second
        // show plays from the list and records one shown and one closed.
        manager.showAd(null, "reward");
        ShadowLooper.idleMainLooper();
        assertTrue(manager.isAdAvailable("reward"));
        manager.showAd(null, "reward");
        ShadowLooper.idleMainLooper();
        assertEquals("[shown, closed]", events.toString());
    }

    @Test
    public void listsLoadedFromConfigPreloadSoTheFirstShowPlays() throws Exception {
        ReflectionHelpers.setStaticField(AdDisplayManager.class, "instance", null);
        AdDisplayManager display = AdDisplayManager.getInstance();
        display.loadAdsFromArray(new JSONArray("[{}]"));
        display.setListener(new AdEventListener() {
            @Override public void onAdShown(AdBase ad) { events.add("shown"); }
            @Override public void onAdClosed(AdBase ad) { events.add("closed"); }
            @Override public void onAdClicked(AdBase ad) { }
        });
        // A fresh queue manager as well, so both lists load only from the arrays given here.
        ReflectionHelpers.setStaticField(QueueAdManager.class, "instance", null);
        QueueAdManager queue = QueueAdManager.getInstance();
        queue.loadItems(new JSONArray("[{}]"));
        queue.setListener(new QueueAdListener() {
            @Override public void onAdLoaded(QueueAd ad) { }
            @Override public void onAdShown(QueueAd ad) { events.add("queue shown"); }
            @Override public void onAdClosed(QueueAd ad) { events.add("queue closed"); }
        });
        // A single idle lets both preloads finish before either show, so the first show of each
        // plays with no reload in between.
        ShadowLooper.idleMainLooper();
        display.showAd(null, "reward");
        queue.show(null, "reward");
        ShadowLooper.idleMainLooper();
        assertEquals("[shown, closed, queue shown, queue closed]", events.toString());
    }

    @Test
    public void nativeAdManagerShowsItsBestNativeAd() {
        // Every native fill reports eCPM 4, which becomes the manager's top score.
        NativeAdSdk.fillEcpm = 4;
        NativeAdManager manager = NativeAdManager.getInstance();
        manager.startFromParams(Collections.singletonMap("", "native-app"));
        manager.setListener(new AdInteractionListener() {
            @Override public void onAdShown(AdShowable ad) { events.add("shown"); }
            @Override public void onAdClosed(AdShowable ad) { events.add("closed"); }
            @Override public void onAdClicked(AdShowable ad) { }
        });
        // Loading starts only when the looper runs, so nothing is ready yet.
        assertFalse(manager.hasReadyAd());
        ShadowLooper.idleMainLooper();
        assertTrue(manager.anyItemReady());
        assertEquals(4, manager.getMaxScore(), 0);
        manager.showTop();
        // Showing takes the only ready ad, so none is left until it reloads.
        assertFalse(manager.hasReadyAd());
        ShadowLooper.idleMainLooper();
        assertEquals("[shown, closed]", events.toString());
    }
}
