/*
 * Keeps one shared instance with a map of on/off flags, the last loaded placement and one status
 * listener. loadOffers records a placement and tells the listener; showBanner shows it once a
 * container is given, so the calls must come in that order. trackEvent always sends to the Tracker
 * and rewards only for a positive count.
 */
package offerwall;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import app.ads.tracker.RewardNotifier;
import app.track2.Tracker;

/**
 * The offer wall's own state: per-placement on/off flags, the offers loaded for a placement (shown once the game's
 * view is there), and the status listener told when they load and show; a tracked event with a count credits the
 * offer to the reward listener.
 */
public class OfferWallManager {
    private static final OfferWallManager instance = new OfferWallManager();
    private final Map<String, Boolean> enabled = new HashMap<>();
    private Map<String, String> config = new HashMap<>();
    private StatusListener listener;
    private String loaded;

    public static OfferWallManager getInstance() { return instance; }

    public void init(Application app, Map<String, String> config) { this.config = config; }

    public void setEnabled(String placement, boolean value) { enabled.put(placement, value); }

    public void setListener(StatusListener listener) { this.listener = listener; }

    public void loadOffers(String placement) {
        // Only an explicit false blocks loading; a placement that was never set is treated as on.
        if (Boolean.FALSE.equals(enabled.get(placement))) return;
        // There is one slot: a second load replaces the first before it is shown.
        loaded = placement;
        if (listener != null) listener.onLoad(placement);
    }

    public void showBanner(Activity activity, ViewGroup container) {
        if (loaded == null || container == null) return;
        if (listener != null) listener.onShow(loaded);
        // Cleared after showing, so each load is shown at most once.
        loaded = null;
    }

    public void trackEvent(String event, String value, int count) {
        Tracker.sendText(event, value);
        // A count of 0 or less only tracks, with no reward.
        if (count > 0) RewardNotifier.getInstance().reward(value);
    }

    /** Drops the offers loaded under the old user config. */
    public void release(String configJson) { loaded = null; }
}
