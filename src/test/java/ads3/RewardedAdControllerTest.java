/*
 * Drives the in-house rewarded ad controller through load and show with a JSON payload, and
 * records each listener callback as a word in one list, in arrival order. One test shows the ad in
 * each of three layout modes, runs the main looper past the countdown, saves a screenshot and
 * expects a reward every time. The other two walk the dialog's view tree to reach the top bar's
 * close control or the page view. They expect a confirmation dialog instead of an immediate close.
 */
package ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import adbase.AdEventListener;
import adbase.AdItem;
import app.promo.PromoShots;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardedAdControllerTest {
    /**
     * JUnit makes a new test-class instance for each test method, so this list starts empty in
     * every test.
     */
    private final List<String> heard = new ArrayList<>();
    private final AdEventListener listener = new AdEventListener() {
        public void onAdLoaded(AdItem ad) { heard.add("loaded"); }
        public void onAdShown(AdItem ad) { heard.add("shown"); }
        public void onAdClicked(AdItem ad) { heard.add("clicked"); }
        public void onAdClosed(AdItem ad) { heard.add("closed"); }
        public void onAdRewarded(AdItem ad) { heard.add("rewarded"); }
    };

    /**
     * Every call builds a new controller with checkTime 3 and the given layoutMode, then loads and
     * shows it under placement "reward". Nothing timed happens until the caller runs the main
     * looper.
     */
    private RewardedAdController show(Activity activity, int layoutMode) {
        RewardedAdController ad = new RewardedAdController(activity, "inhouse");
        ad.setPayload("{\"checkTime\":3,\"layoutMode\":" + layoutMode
                + ",\"videoUrl\":\"https://promo.test/video\",\"title\":\"Dragon Quest\",\"description\":\"Play it now\"}");
        ad.loadAd(listener);
        ad.showAd(activity, "reward");
        return ad;
    }

    @Test
    public void videoShowsCountsDownAndGrantsTheReward() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PromoShots.trackedEvents();
        for (int mode = 1; mode <= 3; mode++) {
            RewardedAdController ad = show(activity, mode);
            // Four seconds of looper time is past the payload's checkTime of 3. The final
            // assertion relies on that for the rewarded callback in each mode.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            PromoShots.save(activity, ad.ad, "rewarded-video-" + mode);
            assertTrue(ad.ad.isShowing());
            // The dialog is dismissed before the next mode opens its own. The expected list holds
            // loaded, shown, rewarded three times with no closed, so this dismiss reports no
            // close.
            ad.ad.dismiss();
        }
        assertEquals(List.of("loaded", "shown", "rewarded", "loaded", "shown", "rewarded", "loaded", "shown", "rewarded"), heard);
    }

    @Test
    public void earlyCloseAsksFirst() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RewardedAdController ad = show(activity, 1);
        // Index path: the content view's first child is the video view; its first child's first
        // child is the top bar, whose child 1 is the close control. Any change to the controller's
        // layout order breaks these indices.
        ViewGroup video = (ViewGroup) ((ViewGroup) ad.ad.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup topBar = (ViewGroup) ((ViewGroup) video.getChildAt(0)).getChildAt(0);
        topBar.getChildAt(1).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Confirming the dialog closes the ad, and the looper run delivers the callback. No reward
        // is heard because the countdown never ran.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "shown", "closed"), heard);
    }

    @Test
    public void keysOnThePageDoNotCloseItEarly() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RewardedAdController ad = show(activity, 1);
        ViewGroup video = (ViewGroup) ((ViewGroup) ad.ad.findViewById(android.R.id.content)).getChildAt(0);
        View web = ((ViewGroup) video.getChildAt(0)).getChildAt(1);
        // Volume up is only sent. Back must be reported as handled, and must open the confirmation
        // dialog rather than close the ad. So only loaded and shown are heard.
        PromoShots.press(web, KeyEvent.KEYCODE_VOLUME_UP);
        assertTrue(PromoShots.press(web, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(List.of("loaded", "shown"), heard);
    }
}
