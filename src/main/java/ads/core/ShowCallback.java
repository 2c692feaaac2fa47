/*
 * Called when an ad is shown, with the activity, the unit id, a flag and several integer values.
 */
package ads.core;

import android.app.Activity;

public interface ShowCallback {
    void onShow(Activity activity, String unitId, boolean active, int delay, int id, int daemonProgress, int damages);
}
