/*
 * Exercises the app open managers against the AppLovin SDK inside a MainActivity built by
 * Robolectric. The first test preloads, shows and checks that after the close an ad is available
 * again and the network name is kept. The second checks that both managers still report an ad when
 * a second activity resumes before the first pauses. Every step that starts SDK work is followed
 * by idling the main looper, since loads and show callbacks arrive as posted tasks.
 */
package app.appopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.game.MainActivity;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.ads.AdCallbackRecorder;

@RunWith(RobolectricTestRunner.class)
public class MaxAppOpenAdsTest {

    @Test
    public void appOpenShowsWhenReadyReloadsAndKeepsNetwork() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The SDK starts before any manager is configured, and the looper is idled afterwards so
        // its start-up work runs.
        AppLovinSdk.initializeSdk(activity, null);
        AdCallbackRecorder recorder = new AdCallbackRecorder();
        // setApplication and setAdUnitId both return the same manager, so the calls chain.
        AppOpenRevenueManager appOpen = AppOpenRevenueManager.getInstance().setApplication(activity.getApplication()).setAdUnitId("open-1");
        appOpen.setAutoLoadListener(recorder);
        ShadowLooper.idleMainLooper();
        appOpen.preload();
        ShadowLooper.idleMainLooper();
        assertEquals("AppLovin", appOpen.getNetworkName());
        assertEquals(0.0, appOpen.getRevenue(), 0.0);
        assertTrue(appOpen.isAdAvailable());

        appOpen.showIfReady();
        ShadowLooper.idleMainLooper();
        // Exactly one display and one hide are recorded, each as the callback's name followed by a
        // space and empty text.
        assertEquals(Arrays.asList("displayed ", "hidden "), recorder.events);
        // Still available after the hide, so a new ad has been loaded since the close.
        assertTrue(appOpen.isAdAvailable());
        assertEquals("AppLovin", appOpen.getNetworkName());
    }

    @Test
    public void theFirstActivitysPauseAfterTheSecondsResumeKeepsTheAdShowable() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        AppLovinSdk.initializeSdk(first.get(), null);
        ShadowLooper.idleMainLooper();
        AppOpenRevenueManager revenueOpen = AppOpenRevenueManager.getInstance().setApplication(first.get().getApplication()).setAdUnitId("open-1");
        AppOpenAdManager appOpen = AppOpenAdManager.getInstance().setApplication(first.get().getApplication()).setAdUnitId("open-2");
        revenueOpen.preload();
        appOpen.preload();
        ShadowLooper.idleMainLooper();
        // A second activity is set up and resumed before the first one pauses.
        Robolectric.buildActivity(MainActivity.class).setup();
        first.pause();
        // Both managers keep their ad through that later pause.
        assertTrue(revenueOpen.isAdAvailable());
        assertTrue(appOpen.isAdAvailable());
    }
}
