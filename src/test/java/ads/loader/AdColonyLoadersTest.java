/*
 * Checks the AdColony video and interstitial loaders: they wait for the SDK manager's
 * initialisation, then load, show, report revenue through Tracker and reload. tearDown zeroes the
 * static fill eCPM and removes the recording backend.
 */
package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.newbmobi.adcolony.sdk.NativeAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import ads.AdsTestSupport;
import app.track2.Tracker;

@RunWith(RobolectricTestRunner.class)
public class AdColonyLoadersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdsTestSupport.allowNetwork(app);
    }

    @After
    public void tearDown() throws Exception {
        NativeAdSdk.fillEcpm = 0;
        ReflectionHelpers.setStaticField(Tracker.class, "backend", null);
    }

    @Test
    public void videoAndInterstitialWaitForSdkLoadShowReportRevenueAndReload() throws Exception {
        ShadowLooper.idleMainLooper();
        assertTrue(AdColonySdkManager.getInstance().isInitialized());
        // The manager is already initialised after one idle, though this test never calls
        // initialize. Its singleton is cleared so that the loaders wait for the call below.
        ReflectionHelpers.setStaticField(AdColonySdkManager.class, "instance", null);
        List<Double> revenue = AdsTestSupport.recordTrackerValues();
        NativeAdSdk.fillEcpm = 20;

        AdColonyVideoLoader video = new AdColonyVideoLoader("colony-app", "video-zone");
        InterstitialLoader interstitial = new InterstitialLoader("colony-app", "inter-zone");
        ShadowLooper.idleMainLooper();
        // Built before initialize, neither loader is ready even after the looper runs.
        assertFalse(video.isReady() || interstitial.isReady());
        AdColonySdkManager.getInstance().initialize(app, "colony-app");
        ShadowLooper.idleMainLooper();
        assertTrue(video.isReady() && interstitial.isReady());

        video.showAd();
        interstitial.show();
        ShadowLooper.idleMainLooper();
        // Each value is the fill eCPM over 1000, so 20 / 1000 = 0.02. Six such events are expected
        // in all for the loads and shows above.
        assertEquals(Arrays.asList(0.02, 0.02, 0.02, 0.02, 0.02, 0.02), revenue);
        assertTrue(video.isReady() && interstitial.isReady());
    }
}
