/*
 * Checks the ad SDKs' start. initSdks and initFromConfigChecked start the SDK with SdkConfig's
 * user key and load the interstitial and rewarded units, and a later privacy call loads the
 * changed unit. Listeners are AdCallbackRecorders whose events lists collect load notices. The
 * second test follows the SDK's resumed activity through pause and resume.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.game.MainActivity;
import com.applovin.sdk.AppLovinSdk;
import com.maticoo.sdk.core.MaticooAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ads.AdCallbackRecorder;
import app.ads.InterstitialManager;
import app.ads.RewardedAdManager;
import app.ads.RewardedRevenueAdController;
import app.track2.SdkConfig;

@RunWith(RobolectricTestRunner.class)
public class MaxAdSdkManagerTest {

    @Test
    public void startsSdkWithUserIdSpreadsAndSwapsUnitIds() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdSdkManager.initSdks(activity);
        AdCallbackRecorder interstitial = new AdCallbackRecorder();
        AdCallbackRecorder rewarded = new AdCallbackRecorder();
        AdCallbackRecorder swapped = new AdCallbackRecorder();
        InterstitialManager.getInstance().setListener(interstitial);
        RewardedAdManager.getInstance().setListener(rewarded);
        RewardedRevenueAdController.getInstance().setListener(swapped);
        // The config's keys are hidden strings (all empty), so every unit reads the one value under "".
        Map<String, String> config = new HashMap<>(Collections.singletonMap("", "unit-1"));
        AdSdkManager.initFromConfigChecked(activity.getApplication(), config, false);
        // Two seconds of looper time let the posted initialisation and first loads finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        assertTrue(sdk.isInitialized());
        assertFalse(SdkConfig.getUserKey().isEmpty());
        assertEquals(SdkConfig.getUserKey(), sdk.getUserIdentifier());
        assertEquals(Collections.singletonList("loaded "), interstitial.events);
        assertEquals(Collections.singletonList("loaded "), rewarded.events);
        // Each manager hears exactly one load, and the revenue controller hears none while the
        // unit is unchanged.
        assertTrue(swapped.events.isEmpty());

        config.put("", "unit-2");
        // With the value now unit-2, applying privacy settings makes the revenue controller load
        // once and the rewarded manager load a second time.
        AdSdkManager.applyPrivacySettings(true);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("loaded "), swapped.events);
        assertEquals(2, rewarded.events.size());
    }

    @Test
    public void adsPauseAndResumeWithTheActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup leaves the activity resumed. Pausing must clear the tracked activity, and resuming
        // must set it back.
        assertSame(controller.get(), MaticooAds.getResumedActivity());
        controller.pause();
        assertNull(MaticooAds.getResumedActivity());
        controller.resume();
        assertSame(controller.get(), MaticooAds.getResumedActivity());
    }
}
