/*
 * Checks that the SCAR signal provider answers each request exactly once. Interstitial (true) and
 * rewarded (false) requests hand back their ad unit name and a signal starting with its format,
 * and a null context goes to the failure listener. Both listeners append to one list, so the
 * asserts also fix that answers arrive in request order.
 */
package ads.scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import adrequest.AdRequestFactory;
import common.SignalListener;
import signals.SignalFailureListener;

@RunWith(RobolectricTestRunner.class)
public class ScarSignalProviderTest {
    private final List<String> signals = new ArrayList<>();
    private final SignalListener listener = (adUnitId, signal) -> signals.add(adUnitId + " " + signal);
    private final SignalFailureListener failure = error -> signals.add("failed");

    @Test
    public void handsBackSignalForInterstitialAndRewardedOrTheFailure() {
        ScarSignalProvider provider = new ScarSignalProvider(new AdRequestFactory());
        provider.requestSignal(RuntimeEnvironment.getApplication(), true, listener, failure);
        provider.requestSignal(RuntimeEnvironment.getApplication(), false, listener, failure);
        // A null context ends in the failure listener rather than in an exception.
        provider.requestSignal(null, true, listener, failure);
        ShadowLooper.idleMainLooper();
        assertEquals(3, signals.size());
        assertTrue(signals.get(0), signals.get(0).startsWith("gmaScarBiddingInterstitialSignal interstitial:"));
        assertTrue(signals.get(1), signals.get(1).startsWith("gmaScarBiddingRewardedSignal rewarded:"));
        assertEquals("failed", signals.get(2));
    }
}
