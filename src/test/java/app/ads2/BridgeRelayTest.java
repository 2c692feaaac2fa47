/*
 * Checks how the launcher activity relays between the native side and the game engine: settings
 * buffered until the game starts, ad callbacks evaluated as script, lifecycle events passed to the
 * ad and attribution SDKs, and permission results reported to the tracker. Script evaluation is
 * recorded with a "GLThread: " prefix, which shows it ran on the engine's thread. That thread is
 * not the main looper, so the tests poll with short sleeps before asserting.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import com.adjust.sdk.Adjust;
import com.android.game.MainActivity;
import com.britelix.inmobi.sdk.ads.AdExecutor;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.track2.Tracker;
import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class BridgeRelayTest {

    @Test
    public void refusedSettingsAreBufferedAndReplayedOnGameStartOnTheEnginesThread() throws Exception {
        // With ready false, the bridge treats the game as not started, so the settings below are
        // refused and kept.
        AdActivityManager.getInstance().ready = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Before the game starts, the engine bridge refuses and the unit id is kept.
        assertFalse(AdSettingsManager.getInstance().setBannerUnitId("banner-7"));
        assertFalse(AdSettingsManager.getInstance().setCacheKey("key-3"));
        JsBridge.onGameStart();
        // The one-second idle runs the start's delayed work; the replay then happens on the engine
        // thread, so the loop waits up to about two seconds for the last setting.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && !Cocos2dxJavascriptJavaBridge.evaluated.contains("GLThread: key-3"); i++) {
            Thread.sleep(20);
        }
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("GLThread: banner-7"));
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("GLThread: key-3"));
        // No consent given yet (outside the consent regions), so the script is told the ads are off.
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("GLThread: false"));
    }

    @Test
    public void adsLayerCallbacksReachTheEngineThroughTheBoundBridge() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Ready is set after setup, so the callback is evaluated at once and not buffered.
        AdActivityManager.getInstance().ready = true;
        // The offer wall's load callback, bound by bridge.AdBridge, is handed on to the script.
        JsBridge.loadOffers("wall-2");
        ShadowLooper.idleMainLooper();
        // The callback is evaluated on the engine thread; this waits up to 100 polls of 20 ms for
        // it.
        for (int i = 0; i < 100 && !Cocos2dxJavascriptJavaBridge.evaluated.contains("GLThread: wall-2"); i++) {
            Thread.sleep(20);
        }
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("GLThread: wall-2"));
    }

    @Test
    public void activityLifecycleIsRelayed() {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // Setup resumes the activity, so both flags are on; pause turns only the attribution flag
        // off, and destroy clears the ad executor's flag.
        assertTrue(AdExecutor.activityActive);
        assertTrue(Adjust.resumed);
        launcher.pause();
        assertFalse(Adjust.resumed);
        launcher.resume();
        assertTrue(Adjust.resumed);
        launcher.pause().stop().destroy();
        assertFalse(AdExecutor.activityActive);
    }

    @Test
    public void permissionResultsAreRelayedToTheReports() throws Exception {
        // A local report server collects the uploaded batches; it is stopped in finally even when
        // an assertion fails.
        ReportServer server = new ReportServer();
        try {
            Tracker.setServerUrls(server.url(), server.url());
            ShadowLooper.idleMainLooper();
            MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A granted result becomes a report entry with value "true" for the permission's name.
            launcher.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_GRANTED});
            Tracker.flushQueue();
            // The upload is asynchronous after flushQueue, so this polls up to 100 times at 50 ms.
            for (int i = 0; i < 100 && !server.batches.toString().contains("android.permission.CAMERA"); i++) {
                Thread.sleep(50);
            }
            assertTrue(server.batches.toString().contains("{\"id\":\"android.permission.CAMERA\",\"value\":\"true\"}"));
        } finally {
            server.stop();
        }
    }
}
