/*
 * Checks the rewarded controller's load, show, reward, hide and reload order. A second test checks
 * that an ad displayed for 46 seconds without closing is no longer ready and gets reloaded. That
 * test instruments app.ads, so the controller's time reads follow ShadowSystemClock.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MaxRewardedAdsTest {

    @Test
    public void rewardedShowsGrantsRewardAndReloads() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdCallbackRecorder recorder = new AdCallbackRecorder();
        RewardedAdController rewarded = RewardedAdController.getInstance().setListener(recorder).setAdUnitId("reward-1").load(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(rewarded.isReady("coins"));

        rewarded.show(activity, "coins");
        ShadowLooper.idleMainLooper();
        // The reward arrives before the hide, and the controller reloads under the same placement
        // after closing.
        assertEquals(Arrays.asList("loaded ", "displayed coins", "rewarded coins", "hidden coins", "loaded coins"), recorder.events);
        assertTrue(rewarded.isReady("coins"));
    }

    @Test
    @Config(instrumentedPackages = "app.ads")
    public void staleDisplayedRewardedReloads() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdCallbackRecorder recorder = new AdCallbackRecorder();
        RewardedAdController rewarded = RewardedAdController.getInstance().setListener(recorder).setAdUnitId("reward-2").load(activity);
        ShadowLooper.idleMainLooper();
        rewarded.show(activity, "coins");
        // runOneTask runs a single task, so the ad is displayed but never hidden.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Moves the shadowed clock 46 seconds past the display.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(46));

        // isReady reports false for a display this old, and the following idle lets the reload
        // run.
        assertFalse(rewarded.isReady("coins"));
        ShadowLooper.idleMainLooper();
        // Loads are counted with and without a placement: three in all, including the first load.
        assertEquals(3, Collections.frequency(recorder.events, "loaded coins") + Collections.frequency(recorder.events, "loaded "));
    }
}
