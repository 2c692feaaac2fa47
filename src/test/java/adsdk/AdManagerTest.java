/*
 * Exercises the AdManager facade against the waterfall singletons. init reads unit ids from the
 * manifest meta-data and fills the ads4 queue and splash loaders, and the JSON config calls build
 * the banner, native and placement unit lists. showFallback picks a loaded waterfall unit, either
 * the first or the best priced, or else the MAX rewarded controller. All these managers are
 * singletons shared across the run, so the @Before resets the waterfall manager's once-only flags.
 * Tests that show ads first call attachedActivity.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.android.game.MainActivity;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import adapi.Ad;
import adcore.InterstitialBase;
import adcore.InterstitialListener;
import adcore.NativeAdBase;
import adevents.AdEventListener;
import adlisteners.AdInterstitialListener;
import adlisteners.AdListener;
import adplatform.InterstitialAdUnit;
import ads.waterfall.AdUnitManager;
import ads.waterfall.AdWaterfallManager;
import app.ads.RewardedAdManager;
import app.ads4.AdQueue;
import app.ads4.SplashAdManager;

/** The ad facade: its config builds the waterfall, a show takes the waterfall or the MAX controllers, units keep their flags. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The first test edits this application's package info before init reads it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AdManager sdk = AdManager.getInstance();
    private final List<String> events = new ArrayList<>();

    @Before
    public void eachConfigAppliesAgain() throws Exception {
        // Each config section is taken once per run; these tests start each from none.
        for (String flag : new String[]{"loaded", "configLoaded", "mediationLoaded", "bannerConfigLoaded", "secondaryConfigLoaded"}) {
            // These names must match fields of ads.waterfall.AdManager. If a field is renamed,
            // setField throws and every test in the class fails before running.
            ReflectionHelpers.setField(ads.waterfall.AdManager.getInstance(), flag, false);
        }
    }

    @Test
    public void configBuildsTheUnitListsAndHandsTheQueuesToAds4() throws Exception {
        // The settings' and the config's keys are hidden strings (all ""): the value under "" stands for each id.
        Bundle settings = new Bundle();
        settings.putString("", "slot-1");
        // The meta-data is installed before init, because init reads "slot-1" from it under the
        // empty key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = settings;
        sdk.init(app);
        assertTrue(AdQueue.getInstance().hasPending());
        assertTrue(SplashAdManager.getInstance().hasLoaders());

        sdk.applyAdConfig("{\"\":[{\"\":\"\"},{\"\":\"\"}]}");
        // The banner config lists two units with ids "4" and "9". The assertions below expect both
        // in bannerAds, and a second native unit priced 9, so this call fills the native list too.
        sdk.applyBannerConfig("{\"\":[{\"\":\"4\"},{\"\":\"9\"}]}");
        AdWaterfallManager waterfall = AdWaterfallManager.getInstance();
        assertEquals(2, ReflectionHelpers.<List<?>>getField(waterfall, "bannerAds").size());
        // A unit id that reads as a number is its cpm as well (the same hidden key).
        List<NativeAdBase> natives = ReflectionHelpers.getField(waterfall, "nativeAds");
        // A delta of 0 makes the price comparison exact.
        assertEquals(9, natives.get(1).getPrice(), 0);
    }

    @Test
    public void showTakesTheFirstReadyUnitOrTheBestPriceElseTheMaxController() throws Exception {
        Activity activity = attachedActivity();
        ads.waterfall.AdManager waterfall = ads.waterfall.AdManager.getInstance();
        waterfall.setAdListener(new AdListener() {
            @Override public void onShowRequested(boolean fallback) { events.add("requested"); }
            @Override public void onAdLoaded(Ad ad) { }
            @Override public void onAdClosed(Ad ad) { }
            @Override public void onAdShowFailed(Ad ad) { }
        });
        waterfall.setInterstitialListener(new AdInterstitialListener() {
            @Override public void onAdLoaded(Ad ad) { }
            @Override public void onAdShown(Ad ad) { events.add("shown " + ad.getPrice()); }
            @Override public void onAdClicked(Ad ad) { }
            @Override public void onAdClosed(Ad ad) { events.add("closed"); }
        });
        // Nothing of the waterfall has loaded: the show goes to the app's MAX rewarded controller.
        assertFalse(waterfall.canShow("level_end"));
        assertTrue(RewardedAdManager.getInstance().isReady("level_end"));
        sdk.showFallback(activity, "level_end");
        assertFalse(RewardedAdManager.getInstance().isReady("level_end"));

        // Placement units with ids "3" and "7" read as prices 3 and 7, and the looper run lets
        // both load.
        sdk.applyPlacementConfig("{\"\":[{\"\":\"3\"},{\"\":\"7\"}]}");
        ShadowLooper.idleMainLooper();
        assertTrue(waterfall.canShow("level_end"));
        // In first-ready mode the unit listed first is shown: shown 3.0, then closed. With
        // bestPriceMode on, the 7.0 unit wins: shown 7.0, then closed.
        sdk.showFallback(activity, "level_end");
        ShadowLooper.idleMainLooper();
        AdGate.bestPriceMode = true;
        sdk.showFallback(activity, "level_end");
        ShadowLooper.idleMainLooper();
        // bestPriceMode is static, so it is cleared here; otherwise later tests would inherit
        // best-price selection.
        AdGate.bestPriceMode = false;
        assertEquals("[requested, shown 3.0, closed, shown 7.0, closed]", events.toString());
    }

    @Test
    public void splashAndInterstitialUnitsShowReloadAndKeepTheirFlagsBehindTheGate() throws Exception {
        Activity activity = attachedActivity();
        sdk.setListener(new AdEventListener() {
            @Override public void onAdCancelled(String adType) { }
            @Override public void onAdShown(String adType) { events.add("splash shown"); }
            @Override public void onAdRewarded(String adType) { }
            @Override public void onAdFailed(String adType) { }
            @Override public void onAdImpression(String adType) { }
            @Override public void onAdDismissed(String adType) { events.add("splash dismissed"); }
        });
        sdk.setAdUnitConfig("{\"\":[{\"\":\"splash-1\"}]}");
        ShadowLooper.idleMainLooper();
        // After the looper runs, the splash has been shown and dismissed, and the assertion below
        // expects the unit to be loaded again.
        sdk.showSplash(activity, 3);
        ShadowLooper.idleMainLooper();
        assertEquals("[splash shown, splash dismissed]", events.toString());
        assertTrue(ReflectionHelpers.<List<adcore.SplashBase>>getField(AdUnitManager.getInstance(), "splashUnits").get(0).isLoaded());

        // The interstitial list's keys are hidden too; its unit joins as the config would add it.
        InterstitialAdUnit unit = new InterstitialAdUnit(app, "inter-1");
        unit.setListener(ReflectionHelpers.<InterstitialListener>getField(AdUnitManager.getInstance(), "interstitialCallback"));
        ReflectionHelpers.<List<InterstitialBase>>getField(AdUnitManager.getInstance(), "interstitialUnits").add(0, unit);
        unit.preload();
        ShadowLooper.idleMainLooper();
        AdExecutor.activityActive = true;
        sdk.showInterstitial();
        // runOneTask runs only the next main-looper task. At that point both readiness checks
        // still hold. After a full idle both are false, while the unit itself has loaded again.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(sdk.isInterstitialReady() && sdk.isNativeReady());
        ShadowLooper.idleMainLooper();
        assertFalse(sdk.isInterstitialReady() || sdk.isNativeReady());
        assertTrue(unit.isLoaded());

        // A value of 1 under the config's key turns isAdsAllowed off. The following
        // showInterstitial leaves the unit loaded, so nothing was shown.
        sdk.applyConfig("{\"\":1}");
        assertFalse(sdk.isAdsAllowed());
        sdk.showInterstitial();
        assertTrue(unit.isLoaded());
        AdUnitManager.getInstance().applyConfig("{\"\":0}");
        // The gate value and activityActive are static, so both are set back before the test ends.
        AdExecutor.activityActive = false;
    }

    private Activity attachedActivity() {
        // Registers the activity with AdExecutor and binds a container through showInto, then
        // idles so the work these calls post has run. Shows in the tests above depend on both
        // steps.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdExecutor.init(activity); // as AdActivityManager.initialize does
        sdk.showInto(activity, new FrameLayout(activity)); // as bridge.AdBridge.bind does
        ShadowLooper.idleMainLooper();
        return activity;
    }

}
