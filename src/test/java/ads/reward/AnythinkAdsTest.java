/*
 * Tests the AnyThink SDK manager's start-up and its auto-loading rewarded ad. Start-up must put
 * the app's user key into the SDK's custom map, retrying later while no app context is held. The
 * rewarded ad must load, show, reward, report revenue to Tracker and load again. tearDown zeroes
 * the static fill eCPM and removes the recording backend.
 */
package ads.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AdsTestSupport;
import app.crash.AppContextHolder;
import app.track2.SdkConfig;
import app.track2.Tracker;
import sg.bigo.ads.api.AdError;

@RunWith(RobolectricTestRunner.class)
public class AnythinkAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        ATSDK.fillEcpm = 0;
        ReflectionHelpers.setStaticField(Tracker.class, "backend", null);
    }

    @Test
    public void startUpPassesUserKeyToSdkRetryingUntilThereIsOne() throws Exception {
        AppContextHolder.setAppContext(null);
        // Clearing the static retry counter and the custom map keeps an earlier test's attempts
        // out of this one.
        ReflectionHelpers.setStaticField(AnythinkSdkManager.class, "retryCount", 0);
        ATSDK.customMap.clear();
        AnythinkSdkManager.getInstance().init(app, "at-app", "at-key");
        assertTrue(ATSDK.customMap.isEmpty());
        // Setting the context only after init leaves the key to the retry.
        AppContextHolder.setAppContext(app);
        // Two seconds of looper time let the scheduled retry run, now with a context.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(SdkConfig.getUserKey(), ATSDK.customMap.get(""));
    }

    @Test
    public void rewardedAutoLoadsShowsRewardsReportsRevenueAndReloads() throws Exception {
        List<Double> revenue = AdsTestSupport.recordTrackerValues();
        ATSDK.fillEcpm = 40;
        // The true argument makes the ad load itself, and it is not ready until the looper runs
        // that load.
        AnythinkRewardVideoAd ad = new AnythinkRewardVideoAd("at-placement", true);
        ad.setRewardListener(recorder());
        assertFalse(ad.isReady());
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isReady());

        // show needs an activity, so a real one is built and set up.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad.show(activity);
        ShadowLooper.idleMainLooper();
        // One show yields a load at 40 before it and another load after the close.
        assertEquals("[loaded 40.0, impression, rewarded, closed, loaded 40.0]", events.toString());
        // Three values of 0.04, each the eCPM of 40 over 1000, are expected for this sequence.
        assertEquals(Arrays.asList(0.04, 0.04, 0.04), revenue);
        assertTrue(ad.isReady());
    }

    /**
     * The two error callbacks log different words, so a sequence shows which one fired.
     */
    private RewardVideoListener recorder() {
        return new RewardVideoListener() {
            @Override public void onAdLoaded(ATAdInfo info) { events.add("loaded " + info.getEcpm()); }
            @Override public void onAdRewarded() { events.add("rewarded"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdImpression() { events.add("impression"); }
            @Override public void onError(AdError error) { events.add("error"); }
            @Override public void onAdError(AdError error) { events.add("show error"); }
        };
    }
}
