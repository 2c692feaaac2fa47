/*
 * Drives the Bigo reward, interstitial and splash managers and the AdManager singleton against
 * BigoAdSdk under Robolectric. Every callback is logged as "name event" into one list, so whole
 * sequences are compared at once. SDK work is posted to the main looper, so each step idles it
 * before checking. setUp allows the network and clears BigoAdSdk's static initialized flag;
 * tearDown clears the queued load error and the singleton's listener, because both are static and
 * would carry into the next test.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
import java.util.concurrent.TimeUnit;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.SplashAdInteractionListener;

@RunWith(RobolectricTestRunner.class)
public class BigoAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AdsTestSupport.allowNetwork(app);
        // Cleared so that managers built before init must wait for this test's own init call, as
        // the first test checks.
        ReflectionHelpers.setStaticField(BigoAdSdk.class, "initialized", false);
    }

    @After
    public void tearDown() {
        BigoAdSdk.nextLoadError = null;
        AdManager.getInstance().setListener(null);
    }

    @Test
    public void managersWaitForSdkThenLoadShowRewardAndReloadAfterClose() {
        RewardAdManager reward = new RewardAdManager("bigo-app", "reward-slot");
        reward.setListener(recorder("reward"));
        BigoInterstitialManager interstitial = new BigoInterstitialManager("bigo-app", "inter-slot");
        BigoSplashManager splash = new BigoSplashManager("bigo-app", "splash-slot", true);
        splash.setInteractionListener(splashRecorder());
        AdManager.getInstance().setListener(recorder("sdk"));
        assertFalse(reward.isAdLoaded());

        AdManager.getInstance().init(app, "bigo-app", "r-slot", "i-slot");
        // One idle finishes init and also the loads the waiting managers start on it.
        ShadowLooper.idleMainLooper();
        assertTrue(reward.isAdLoaded() && interstitial.isAdReady() && splash.isAdReady());
        assertTrue(AdManager.getInstance().isRewardReady() && AdManager.getInstance().isInterstitialReady());
        // Drops the load events so the list holds only what the shows produce.
        events.clear();

        reward.showAd();
        AdManager.getInstance().showRewardedAd();
        splash.show();
        interstitial.show();
        ShadowLooper.idleMainLooper();
        // Each show runs impression, then reward where there is one, then close, all in a single
        // idle. The interstitial logs nothing because it has no recorder. Only one reload, logged
        // as sdk loaded, answers within this idle.
        assertEquals("[reward impression, reward rewarded, reward closed, sdk impression, sdk rewarded, sdk closed, "
                + "splash impression, splash finished, splash closed, sdk loaded]", events.toString());
        // The splash stays ready after closing, while the reward and interstitial managers wait
        // for reloads that answer on the next idle.
        assertTrue(splash.isAdReady());
        assertFalse(reward.isAdLoaded());
        assertFalse(interstitial.isAdReady());
        ShadowLooper.idleMainLooper();
        assertTrue(reward.isAdLoaded() && interstitial.isAdReady());
    }

    @Test
    public void loadErrorCode1000IsRetriedOtherCodesAreNot() {
        AdManager.getInstance().init(app, "bigo-app-2", "r-slot", "i-slot");
        ShadowLooper.idleMainLooper();

        // The queued error is taken by the next load, the retry-slot manager's, which the trailing
        // true starts without a further call.
        BigoAdSdk.nextLoadError = new AdError(1000, "timeout");
        new RewardAdManager("bigo-app-2", "retry-slot", true).setListener(recorder("retry"));
        ShadowLooper.idleMainLooper();
        assertEquals("[retry error]", events.toString());
        // Code 1000 schedules a retry that a plain idle does not reach. After two seconds of
        // looper time the retry runs and loads, since the queued error was used up.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("[retry error, retry loaded]", events.toString());

        events.clear();
        BigoAdSdk.nextLoadError = new AdError(1001, "no fill");
        new RewardAdManager("bigo-app-2", "no-retry-slot", true).setListener(recorder("other"));
        // Code 1001 gets no retry even across three seconds, so the error stays the only event.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("[other error]", events.toString());
    }

    @Test
    public void aShownOrFailedAdIsNoLongerReady() throws Exception {
        AdManager manager = AdManager.getInstance();
        manager.init(app, "bigo-app-3", "r-slot", "i-slot");
        ShadowLooper.idleMainLooper();
        manager.setListener(recorder("sdk"));
        assertTrue(manager.isRewardReady() && manager.isInterstitialReady());

        manager.showRewardedAd();
        manager.showInterstitialAd();
        // each show plays through to its close; the reloads have not answered yet
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(manager.isRewardReady());
        assertFalse(manager.isInterstitialReady());
        // A full idle lets the rewarded reload answer; the interstitial is left unchecked here.
        ShadowLooper.idleMainLooper();
        assertTrue(manager.isRewardReady());

        // the SDK reports that the loaded rewarded ad failed to show
        events.clear();
        // Reflection fetches the listener the manager set on its private rewardedAd, so an SDK
        // show failure can be raised directly.
        AdInteractionListener shows = ReflectionHelpers.getField(ReflectionHelpers.getField(manager, "rewardedAd"), "listener");
        shows.onAdError(new AdError(1002, "show failed"));
        assertEquals("[sdk show error]", events.toString());
        // Readiness drops on the show error itself, with no looper idle in between.
        assertFalse(manager.isRewardReady());
    }

    /**
     * One recorder type serves both the managers and AdManager. onError, a load failure, logs
     * "error" and onAdError, a show failure, logs "show error", which keeps the two apart in a
     * sequence.
     */
    private AdEventCallback<RewardVideoAd> recorder(final String name) {
        return new AdEventCallback<RewardVideoAd>() {
            @Override public void onAdError(AdError error) { events.add(name + " show error"); }
            @Override public void onAdImpression() { events.add(name + " impression"); }
            @Override public void onAdLoaded(RewardVideoAd ad) { events.add(name + " loaded"); }
            @Override public void onAdClicked() { events.add(name + " clicked"); }
            @Override public void onError(AdError error) { events.add(name + " error"); }
            @Override public void onAdRewarded() { events.add(name + " rewarded"); }
            @Override public void onAdClosed() { events.add(name + " closed"); }
        };
    }

    /**
     * onAdOpened logs nothing, so the expected splash sequence omits it.
     */
    private SplashAdInteractionListener splashRecorder() {
        return new SplashAdInteractionListener() {
            @Override public void onAdSkipped() { events.add("splash skipped"); }
            @Override public void onAdFinished() { events.add("splash finished"); }
            @Override public void onAdError(AdError error) { events.add("splash error"); }
            @Override public void onAdImpression() { events.add("splash impression"); }
            @Override public void onAdClicked() { events.add("splash clicked"); }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() { events.add("splash closed"); }
        };
    }
}
