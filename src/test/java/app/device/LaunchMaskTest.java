/*
 * Checks that the launch mask covers the game's content after the activity starts and is removed
 * after dismiss and its fade. While shown, the mask is a second child of the content view. One
 * second of looper time lets the fade finish, leaving only the game root.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.android.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchMaskTest {

    @Test
    public void launchMaskFadesOutAndLeavesTheGameRoot() throws Exception {
        // The relay puts the launch mask over the content once a process; each test launches anew.
        ReflectionHelpers.setField(app.ads2.AdActivityManager.getInstance(), "initialized", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        LaunchMask.getInstance().dismiss();
        // One second of main-looper time is enough for the fade-out to complete.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, content.getChildCount());
    }
}
