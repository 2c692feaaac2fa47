/*
 * Checks that the waterfall manager's first load runs its placements one after another and saves
 * fill scores, so that a fresh manager built afterwards reads those scores back and switches to
 * the delayed waterfall. One shared listener appends either the result's placement or "finished"
 * to a single list. The assertions compare that list as a string only after the main looper is
 * idled, because results arrive through posted callbacks.
 */
package app.ads.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import load.AdResult;

@RunWith(RobolectricTestRunner.class)
public class WaterfallManagerTest {
    /**
     * Never cleared, so the second run's results are appended after the first run's.
     */
    private final List<String> results = new ArrayList<>();
    private final WaterfallManager.WaterfallListener listener = new WaterfallManager.WaterfallListener() {
        @Override public void onFinished() { results.add("finished"); }
        @Override public void onResult(CallDispatcher loader, AdResult ad) { results.add(ad.getPlacement()); }
    };

    @Test
    public void firstLoadRunsInSequenceThenTheDelayedWaterfallFollowsTheSavedScores() throws Exception {
        WaterfallManager manager = WaterfallManager.getInstance();
        manager.load(new String[]{"p1", "p2", "p3"}, listener);
        assertTrue(current(manager) instanceof SequentialWaterfall);
        ShadowLooper.idleMainLooper();
        assertEquals("[p1]", results.toString());

        // A restart reads the scores back: the first two fills scored, in their order.
        WaterfallManager restarted = new WaterfallManager();
        assertEquals(2, restarted.getRecordCount("p1"));
        assertEquals(1, restarted.getRecordCount("p2"));
        assertEquals(0, restarted.getRecordCount("p3"));

        // Two loads with the placements reversed. After them the delayed waterfall is active, and
        // the idle adds exactly one more result, p1: the placement with the highest saved score,
        // even though it is listed last.
        restarted.load(new String[]{"p3", "p2", "p1"}, listener);
        restarted.load(new String[]{"p3", "p2", "p1"}, listener);
        assertTrue(current(restarted) instanceof DelayedWaterfall);
        ShadowLooper.idleMainLooper();
        assertEquals("[p1, p1]", results.toString());
    }

    /**
     * Reads the private currentWaterfall field by reflection, so the test can check which kind of
     * waterfall load picked.
     */
    private static WaterfallBase current(WaterfallManager manager) throws Exception {
        return ReflectionHelpers.getField(manager, "currentWaterfall");
    }
}
