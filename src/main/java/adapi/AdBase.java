/*
 * Adds a second listener slot and load helpers on top of Ad. setEventListener and setListener here
 * overload Ad's by parameter type, so a call writes this class's field only when its argument's
 * static type is AdEventListener, and Ad's field otherwise.
 */
package adapi;

import android.content.Context;

/** An ad unit shown into an activity, reporting to an AdEventListener; it may reload itself after a miss. */
public abstract class AdBase extends Ad {
    private AdEventListener eventListener;
    private boolean autoReload = false;

    public AdBase(Context context, String adId) {
        super(context, adId);
    }

    public AdEventListener getEventListener() { return eventListener; }

    public void setEventListener(AdEventListener eventListener) { this.eventListener = eventListener; }

    public void setListener(AdEventListener eventListener) { this.eventListener = eventListener; }

    /**
     * Starts a load whenever none runs, without first checking for a ready ad as preload does.
     */
    public boolean isLoading(boolean loadIfIdle) {
        if (isLoading()) return true;
        if (loadIfIdle) load();
        return false;
    }

    /**
     * e.g. shouldRefresh(false) is true only after setAutoReload(true).
     */
    public boolean shouldRefresh(boolean force) { return force || autoReload; }

    public void setAutoReload(boolean autoReload) { this.autoReload = autoReload; }

    public void reload() { load(); }

    public void preload() {
        if (!isReady() && !isLoading()) load();
    }

    public boolean isAvailable() { return isReady(); }
}
