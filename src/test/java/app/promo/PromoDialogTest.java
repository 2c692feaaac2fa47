/*
 * Drives PromoDialog under Robolectric. The first test follows one promo page through its
 * countdown: it checks which listener callbacks fire, in what order, and when the dialog closes.
 * It moves the main looper's clock past the three-second delay so that the header's control comes
 * alive. The second test shows that, of the keys sent to the page's web view, only back closes the
 * dialog.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoDialogTest {

    @Test
    public void showsPageWithCountdownAndUnlocksRewardWhenItEnds() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PromoData promo = new PromoData();
        promo.text = ""; // the hidden countdown kind
        promo.delaySeconds = 3;
        promo.url = "https://promo.test/h5";
        final List<String> heard = new ArrayList<>();
        PromoDialog dialog = new PromoDialog(activity, promo);
        dialog.setListener(new PromoDialog.DialogListener() {
            public void onShown() { heard.add("reward"); }
            public void onDismissed() { heard.add("countdown done"); }
            public void onCleared() { heard.add("closed"); }
        });
        dialog.show();
        // Moving the clock 1.5 s leaves the 3 s countdown running, so the screenshot and the first
        // click both land before it ends.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        PromoShots.save(activity, dialog.getDialog(), "promo-dialog");

        // The page is the only child of the dialog's content frame. The test reaches the header
        // and the web view by child index, so reordering the layout breaks it.
        ViewGroup page = (ViewGroup) ((ViewGroup) dialog.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup header = (ViewGroup) page.getChildAt(0);
        // Child 2 is clicked while the countdown still runs, and no callback may fire yet.
        header.getChildAt(2).performClick();
        assertTrue(heard.isEmpty());
        // Two more seconds make 3.5 s, which is past delaySeconds, so the countdown finishes and
        // onDismissed records its entry first.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        header.getChildAt(2).performClick();
        header.getChildAt(0).performClick();
        // The countdown's end comes first, then onShown from the second click on child 2, then
        // onCleared from the click on child 0, which also closes the dialog.
        assertEquals(List.of("countdown done", "reward", "closed"), heard);
        assertFalse(dialog.getDialog().isShowing());
    }

    @Test
    public void onlyBackClosesThePageFromTheWebView() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PromoData promo = new PromoData();
        promo.url = "https://promo.test/h5";
        PromoDialog dialog = new PromoDialog(activity, promo);
        dialog.show();
        ViewGroup page = (ViewGroup) ((ViewGroup) dialog.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        View web = page.getChildAt(1);
        // press reaches the web view's key listener directly, and volume up must leave the dialog
        // open.
        PromoShots.press(web, KeyEvent.KEYCODE_VOLUME_UP);
        assertTrue(dialog.getDialog().isShowing());
        PromoShots.press(web, KeyEvent.KEYCODE_BACK);
        assertFalse(dialog.getDialog().isShowing());
    }
}
