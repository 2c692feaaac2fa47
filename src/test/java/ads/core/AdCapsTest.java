/*
 * Exercises two show caps whose counts outlive an instance. CappedAd limits shows per session and
 * in total; FrequencyCapper limits them by a time window and a total count. Each test then builds
 * a fresh instance on the same placement to see the stored counts, and clears them.
 */
package ads.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCapsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cappedAdAllowsCountsAndBlocksBySessionAndTotalAcrossRestarts() {
        // With a total cap of 3 and a session cap of 2, two shows fill the session and
        // resetSession reopens it. The third show then reaches the total, which a further session
        // reset does not clear.
        CappedAd ad = capped("capped-placement", 3, 2);
        assertTrue(ad.shouldShow());
        ad.recordShow();
        assertTrue(ad.shouldShow());
        ad.recordShow();
        assertFalse(ad.shouldShow());
        ad.resetSession();
        assertTrue(ad.shouldShow());
        ad.recordShow();
        ad.resetSession();
        assertFalse(ad.shouldShow());

        CappedAd restarted = capped("capped-placement", 3, 2);
        assertFalse(restarted.shouldShow());
        restarted.resetCounts();
        // Even a new instance is allowed after resetCounts, so the stored counts were cleared.
        assertTrue(capped("capped-placement", 3, 2).shouldShow());
    }

    @Test
    public void frequencyCapperBlocksWithinWindowAndByCountAcrossRestarts() throws Exception {
        FrequencyCapper capper = new FrequencyCapper(app, "freq-placement");
        capper.setWindowSeconds(1);
        capper.setMaxCount(2);
        assertTrue(capper.isAllowed());
        capper.recordShow();
        assertFalse(capper.isAllowed());
        // Sleeps just past the one-second window. After the second wait, the total of 2 still
        // blocks.
        Thread.sleep(1100);
        assertTrue(capper.isAllowed());
        capper.recordShow();
        Thread.sleep(1100);
        assertFalse(capper.isAllowed());

        FrequencyCapper restarted = new FrequencyCapper(app, "freq-placement");
        restarted.setMaxCount(2);
        assertFalse(restarted.isAllowed());
        restarted.reset();
        assertTrue(restarted.isAllowed());
    }

    private CappedAd capped(String placement, int maxTotal, int maxSession) {
        CappedAd ad = new CappedAd(app, placement) {
            @Override public boolean canShow() { return true; }
            @Override public boolean isLoaded() { return true; }
            @Override public Activity getActivity() { return null; }
        };
        ad.setMaxTotal(maxTotal);
        ad.setMaxSession(maxSession);
        return ad;
    }
}
