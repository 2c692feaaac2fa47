/*
 * Lets a show request arrive before the splash has filled. show(Activity, int) plays a ready ad at
 * once; otherwise it records the activity and a deadline and starts a load. The onFilled hook then
 * plays the ad only if that deadline has not passed. dispatch turns the superclass's Event values
 * into AdEventListener calls, each tagged with getPlacement().
 */
package adcore;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import adevents.AdEventListener;

/** A unit of AdUnitManager's splash list; a show asked before it has filled waits up to the given seconds for it. */
public abstract class SplashBase extends SdkAd {
    private AdEventListener listener;
    /**
     * Activity for a pending show; it is non-null only between a not-ready show(Activity, int) and
     * the next fill or release.
     */
    private Activity waiting;
    /**
     * Deadline in SystemClock.uptimeMillis time; it stays 0 until the first waiting show.
     */
    private long waitUntil = 0;

    public SplashBase(Context context, String adId, int format) {
        super(context, adId, format);
    }

    public void setListener(AdEventListener listener) { this.listener = listener; }

    public void show(Activity activity, int seconds) {
        if (isReady()) {
            show(activity, "");
            return;
        }
        waiting = activity;
        // seconds * 1000L widens to long before multiplying, so the product cannot overflow int.
        // For example, 5 seconds at uptime 10000 gives a deadline of 15000.
        waitUntil = SystemClock.uptimeMillis() + seconds * 1000L;
        load();
    }

    @Override
    protected void onFilled() {
        // Because of <=, a fill exactly at the deadline still shows. A later fill, or one with no
        // waiting activity, only leaves the ad ready for a later show.
        if (waiting != null && SystemClock.uptimeMillis() <= waitUntil) show(waiting, "");
        // Cleared on every fill, so one fill serves at most one pending show.
        waiting = null;
    }

    public void release() {
        // Clearing the pending activity means a fill arriving after release never shows on it.
        waiting = null;
        reset();
    }

    @Override
    protected void dispatch(Event event) {
        // With no listener every event is dropped; events other than the six below are ignored as
        // well.
        if (listener == null) return;
        if (event == Event.OPEN) listener.onAdShown(getPlacement());
        else if (event == Event.IMPRESSION) listener.onAdImpression(getPlacement());
        else if (event == Event.REWARD) listener.onAdRewarded(getPlacement());
        else if (event == Event.CLOSE) listener.onAdDismissed(getPlacement());
        else if (event == Event.FAIL) listener.onAdFailed(getPlacement());
        else if (event == Event.CLICK) listener.onAdClicked(getPlacement());
    }
}
