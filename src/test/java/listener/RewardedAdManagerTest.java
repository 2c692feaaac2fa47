/*
 * Runs the RewardedAdManager singleton inside a started MainActivity. A listener records each
 * callback by name, two entries are loaded from JSON, and showing the "reward" placement must
 * replay the loads followed by one shown event. The check is on the order of names, so the
 * listener is set before loadAds.
 */
package listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.game.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adbase.AdEventListener;
import adbase.AdItem;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {
    /**
     * Callback names in the order they fire; each test gets a fresh list.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void inHouseListBuildsFromJsonAndShowsTheFirstShowableUnit() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RewardedAdManager manager = RewardedAdManager.getInstance();
        manager.setListener(new AdEventListener() {
            public void onAdLoaded(AdItem ad) { heard.add("loaded"); }
            public void onAdShown(AdItem ad) { heard.add("shown"); }
            public void onAdClicked(AdItem ad) { heard.add("clicked"); }
            public void onAdClosed(AdItem ad) { heard.add("closed"); }
        });
        // Each entry's type and price sit under hidden keys: an entry without them is of the (empty) known type, at price 0.
        manager.loadAds(new JSONArray("[{}, {}]"));
        // With both default entries usable, a unit is ready for the "reward" placement and its
        // price reads back as 0.
        assertTrue(manager.isAdReady("reward"));
        assertEquals(0, manager.getReadyAdPrice(), 0);
        manager.showAd(activity, "reward");
        // Runs the main looper 4 seconds ahead so that delayed load and show steps fire before the
        // check.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Each unit loads when built, and again as the started SDK preloads the list.
        assertEquals(List.of("loaded", "loaded", "loaded", "loaded", "shown"), heard);
    }
}
