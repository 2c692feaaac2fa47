/*
 * Checks under Robolectric, in native graphics mode so views draw real pixels, that a
 * ContactServiceDialog built on a fully set-up MainActivity shows, that PromoShots saves a picture
 * of it, and that clicking the last view of its form closes it.
 */
package ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.promo.PromoShots;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactServiceDialogTest {

    @Test
    public void showsItsFormAndClosesOnItsClick() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContactServiceDialog dialog = new ContactServiceDialog(activity, "mail");
        dialog.show();
        // Runs whatever show() queued on the main looper, so the dialog is settled before the
        // check and the picture.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        PromoShots.save(activity, dialog, "contact-service");

        // The form is taken as the first child of the dialog's content frame, and the button as
        // the form's last child, so reordering the form's views breaks this lookup.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View button = form.getChildAt(form.getChildCount() - 1);
        button.performClick();
        assertFalse(dialog.isShowing());
    }
}
