/*
 * Checks interstitial load retries and the show sequence. With no active network, the first load
 * fails at once and a retry fails after one second. Once the network is back, the next retry comes
 * two seconds later, so the delay doubles. A show for "level_end" then reports display, hide and a
 * reload tagged with the placement, and records the show time.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MaxInterstitialAdsTest {

    @Test
    public void interstitialRetriesWithBackoffThenShowsForPlacement() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network every load fails. The earlier network info is kept so it can be
        // restored below.
        shadowOf(network).setActiveNetworkInfo(null);
        AdCallbackRecorder recorder = new AdCallbackRecorder();
        InterstitialManager interstitial = InterstitialManager.getInstance().setListener(recorder).setAdUnitIdOnly("inter-1").load(activity);
        ShadowLooper.idleMainLooper();
        // The first failure comes on the first idle; a second comes when the retry runs after 1000
        // ms.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("failed ", "failed "), recorder.events);

        shadowOf(network).setActiveNetworkInfo(online);
        // At 1999 ms there is still no new event. The retry is due at 2000 ms, twice the first
        // delay, and the 1 ms step below triggers it.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(2, recorder.events.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(interstitial.isReady("level_end"));

        interstitial.show(activity, "level_end");
        ShadowLooper.idleMainLooper();
        // After a show the manager reloads, and that load carries the placement, unlike the first
        // one.
        assertEquals(Arrays.asList("failed ", "failed ", "loaded ", "displayed level_end", "hidden level_end", "loaded level_end"), recorder.events);
        assertTrue(interstitial.getLastShownTime() > 0);
    }
}
