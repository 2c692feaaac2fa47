/*
 * The LAYOUT_ flags lay the content out as if the bars were absent, so it doesn't resize when the
 * user swipes the bars in and they hide again.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

/** Keeps the game's activity full screen: the system bars stay hidden until the user swipes them in. */
public class ActivityHelper {

    public static void init(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
