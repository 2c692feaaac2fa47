/*
 * Tests the banner controller and the banner manager. Both are singletons that show their banner
 * inside a PopupWindow on the given activity. Each test sets its own unit id, since the singletons
 * outlive a test. The tests check that a top or bottom show sets the popup's position and that
 * reloading under a new unit hides the popup. They also check that destroy dismisses it and that
 * showing on another activity dismisses the old popup and makes a new one there.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MaxBannerAdsTest {

    private static PopupWindow latestPopup() {
        // The most recent PopupWindow that Robolectric saw created in this application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int popupY(PopupWindow popup) {
        // The popup root's window y: 0 means the banner sits at the top, and a larger value places
        // it lower.
        return ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).y;
    }

    @Test
    public void bannerShowsAtTopOrBottomHidesAndReloadsUnderNewUnit() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start's ads layer may have loaded a banner under an earlier test's unit; this test loads its own.
        ReflectionHelpers.setField(BannerAdController.getInstance(), "banner", null);
        AdCallbackRecorder recorder = new AdCallbackRecorder();
        BannerAdController banner = BannerAdController.getInstance().setListener(recorder).setAdUnitId("banner-1");
        banner.attach(activity, null);
        // Idling lets the load finish. The first event is "loaded " because loads carry no
        // placement.
        ShadowLooper.idleMainLooper();
        assertEquals("loaded ", recorder.events.get(0));

        // Mode 2 is expected at the top, with a y of 0.
        banner.show(activity, 2);
        ShadowLooper.idleMainLooper();
        PopupWindow top = latestPopup();
        assertTrue(top.isShowing());
        assertEquals(0, popupY(top));
        assertTrue(recorder.events.contains("displayed "));

        // Switching the unit hides the showing popup and loads again, and the last event is a new
        // "loaded ".
        banner.setAdUnitIdAndLoad("banner-2");
        ShadowLooper.idleMainLooper();
        assertFalse(top.isShowing());
        assertEquals("loaded ", recorder.events.get(recorder.events.size() - 1));

        // Mode 0 makes a new popup placed below the top, with y greater than 0.
        banner.show(activity, 0);
        ShadowLooper.idleMainLooper();
        PopupWindow bottom = latestPopup();
        assertNotSame(top, bottom);
        assertTrue(bottom.isShowing());
        assertTrue(popupY(bottom) > 0);
    }

    @Test
    public void bannerManagerDestroyDismissesItsPopup() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdBannerManager manager = AdBannerManager.getInstance().setAdUnitId("banner-3");
        manager.attachTo(activity, null);
        ShadowLooper.idleMainLooper();
        manager.showBanner(activity, 0);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());

        // destroy dismisses the popup at once; no looper run is needed.
        manager.destroy();
        assertFalse(popup.isShowing());
    }

    @Test
    public void bannerStaysInItsPopupAndMovesToTheActivityItIsShownOn() {
        Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerAdController banner = BannerAdController.getInstance().setListener(new AdCallbackRecorder()).setAdUnitId("banner-4");
        banner.attach(first, null);
        banner.hide();
        ShadowLooper.idleMainLooper();

        banner.show(first, 0);
        PopupWindow onFirst = latestPopup();
        // A second show on the same activity must keep the banner's view attached, with a parent,
        // instead of detaching it.
        banner.show(first, 0);
        assertNotNull(onFirst.getContentView().getParent());

        // Showing on another activity dismisses the first popup. The new popup's root context is
        // that activity.
        banner.show(second, 0);
        PopupWindow onSecond = latestPopup();
        assertFalse(onFirst.isShowing());
        assertTrue(onSecond.isShowing());
        assertSame(second, onSecond.getContentView().getRootView().getContext());

        // The activity shown on last finishes before a popup is made again.
        banner.hide();
        second.finish();
        // The new popup belongs to first and not to the finished second activity.
        banner.show(first, 0);
        assertTrue(latestPopup().isShowing());
        assertSame(first, latestPopup().getContentView().getRootView().getContext());
        // The singleton is left hidden at the end of the test.
        banner.hide();
    }

    @Test
    public void bannerManagerStaysInItsPopupAndMovesToTheActivityItIsShownOn() {
        Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdBannerManager manager = AdBannerManager.getInstance().setAdUnitId("banner-5");
        manager.attachTo(first, null);
        manager.destroy();
        ShadowLooper.idleMainLooper();

        manager.showBanner(first, 0);
        PopupWindow onFirst = latestPopup();
        manager.showBanner(first, 0);
        assertNotNull(onFirst.getContentView().getParent());

        manager.showBanner(second, 0);
        PopupWindow onSecond = latestPopup();
        assertFalse(onFirst.isShowing());
        assertTrue(onSecond.isShowing());
        assertSame(second, onSecond.getContentView().getRootView().getContext());

        // The same sequence as the controller test, with destroy in place of hide.
        manager.destroy();
        second.finish();
        manager.showBanner(first, 0);
        assertTrue(latestPopup().isShowing());
        assertSame(first, latestPopup().getContentView().getRootView().getContext());
        manager.destroy();
    }
}
