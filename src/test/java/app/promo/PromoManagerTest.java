/*
 * Tests PromoManager's singleton and PromoPopup. A JSON config feeds a shown popup, and a click on
 * it reaches both the EventListener and Tracker. A URL-type click starts a view intent, and image
 * choice is checked when every weight is zero. Tracked events are captured through
 * PromoShots.trackedEvents, which must be installed before anything is clicked.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.game.MainActivity;
import com.android.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.track2.Tracker;
import events.EventListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoManagerTest {

    @Test
    public void configShowsPopupUnderItsTimerAndClickReachesListenerAndTracker() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // It is installed before the popup is shown, so every event from the click lands in this
        // list.
        List<String> tracked = PromoShots.trackedEvents();
        final List<String> heard = new ArrayList<>();
        PromoManager manager = PromoManager.getInstance();
        manager.setListener(new EventListener() {
            public void onOpened(String event) { heard.add("opened"); }
            public void onClosed(String event) { heard.add("closed"); }
            public void onRewarded(String event) { heard.add("rewarded"); }
            public void onCompleted(String event) { heard.add("completed"); }
        });
        // Every field of an item is read under the same hidden key (""): the id "60000" is also its duration.
        manager.loadConfig("{\"\":{\"\":[{\"\":\"60000\"}]}}");
        manager.showPromo(activity, "60000", 240, 160, 10, 20);
        // The repeated call with the same id and size must still leave one showing popup of the
        // requested width.
        manager.showPromo(activity, "60000", 240, 160, 10, 20);
        // Idling runs any work the show calls posted before the latest popup is looked up.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(240, popup.getWidth());

        // A click on the content view stands for the tap. The listener must hear completed then
        // rewarded, and never opened or closed.
        popup.getContentView().performClick();
        assertEquals(List.of("completed", "rewarded"), heard);
        assertEquals(6, tracked.size()); // completed and rewarded: a detailed event, its device record and the promo report each
        // Index 1 belongs to the completed click's records, and it must carry the promo id as its
        // label.
        assertTrue(tracked.get(1).contains("\"label\":\"60000\""));
        // The report carries the promo's URL (also "60000") with its variables filled with the tracker's stored id.
        String url = "60000".replace("", Tracker.getStoredId()).replace("", Tracker.getStoredId());
        // JSONObject.quote gives the escaped, quoted form, because the URL appears inside the
        // event's JSON text.
        assertTrue(tracked.get(2).contains(JSONObject.quote(url)));
    }

    @Test
    public void clickOfUrlTypeOpensItsUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PromoPopup popup = new PromoPopup();
        popup.promo = new PromoData();
        popup.promo.actionType = ""; // the hidden URL type
        popup.promo.url = "https://promo.test/page";
        popup.promo.title = "Play now";
        // The android.resource URI points at a drawable bundled with the app, so loading the image
        // needs no network.
        popup.promo.imageUrl = "android.resource://com.android.game/" + R.drawable.fjm9pz6td; // the image
        popup.show(activity, 240, 160, 0, 0);
        // The loop polls up to 50 times with 50 ms sleeps, about 2.5 s, idling the main looper
        // each time so posted work can set the drawable. If none appears it ends without failing.
        for (int i = 0; i < 50 && ((ImageView) popup.layout.getChildAt(0)).getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        PromoShots.save(activity, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "promo-popup");
        // handleClick is called directly rather than through a view click. For this type it must
        // start an ACTION_VIEW activity on the promo's url.
        popup.handleClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://promo.test/page", opened.getDataString());
    }

    @Test
    public void popupShowsAnImageWhenItsImagesCarryNoWeights() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PromoPopup popup = new PromoPopup();
        popup.promo = new PromoData();
        String image = "android.resource://com.android.game/" + R.drawable.fjm9pz6td;
        // The only image has weight 0, so the total weight is zero, and the popup must still
        // choose this image rather than none.
        popup.promo.images = List.of(new PromoData.WeightedImage(image, 0));
        popup.show(activity, 240, 160, 0, 0);
        assertEquals(image, popup.getImageUrl());
    }
}
