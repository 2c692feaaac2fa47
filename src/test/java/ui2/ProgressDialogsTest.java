/*
 * Checks under Robolectric that ProgressDialogs.createProgressDialog returns a dialog already
 * showing on a set-up MainActivity, that PromoShots saves a picture of it, and that showToast puts
 * the given text in the latest toast.
 */
package ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.promo.PromoShots;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressDialogsTest {

    @Test
    public void showsAProgressDialogAndAToast() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No show() call follows, so the helper itself must leave the dialog showing for the
        // assert to pass.
        Dialog dialog = ProgressDialogs.createProgressDialog(activity);
        assertTrue(dialog.isShowing());
        PromoShots.save(activity, dialog, "progress-dialog");

        ProgressDialogs.showToast(activity, "saved");
        // ShadowToast records toasts rather than drawing them, so the text is read back from it.
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
