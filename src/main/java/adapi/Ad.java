/*
 * Holds the state every ad unit shares and leaves loading and showing to subclasses. Subclasses
 * move the loading flag through setLoading and record success with markLoaded, which also clears
 * loading. isReady(boolean) combines isReady, isLoading and load, so a caller can poll and start a
 * load in one call.
 */
package adapi;

import android.app.Activity;
import android.content.Context;

/**
 * The root of the ad-unit family: one ad unit with its context, id, name, price (its bid price, eCPM and score
 * are one value) and load state.
 */
public abstract class Ad {
    private final Context context;
    private final String adId;
    private String name = "";
    /**
     * Written by setBidPrice and setEcpm alike, and the last writer wins; e.g. setBidPrice(2.0)
     * then setEcpm(1.5) leaves getPrice, getEcpm and getScore all at 1.5.
     */
    private double price = 0;
    private boolean loaded = false;
    private boolean loading = false;
    private AdListener adListener;

    public Ad(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public abstract void load();

    public abstract void show(Activity activity, String placement);

    public Context getContext() { return context; }

    public String getAdId() { return adId; }

    public String getName() { return name; }

    /**
     * The only writer of the field getName returns.
     */
    public void setLogTag(String name) { this.name = name; }

    public double getPrice() { return price; }

    public double getEcpm() { return price; }

    public double getScore() { return price; }

    public void setBidPrice(double price) { this.price = price; }

    public void setEcpm(double ecpm) { this.price = ecpm; }

    public boolean isLoaded() { return loaded; }

    public boolean isLoading() { return loading; }

    protected void setLoading(boolean loading) { this.loading = loading; }

    public void markLoaded() {
        loaded = true;
        loading = false;
    }

    /**
     * Reads only the loaded flag; a subclass may override it, and isReady(boolean) then follows
     * the override.
     */
    public boolean isReady() { return loaded; }

    /** Whether the ad is ready; when it is not, and loadIfNot, a load starts unless one runs. */
    public boolean isReady(boolean loadIfNot) {
        if (isReady()) return true;
        if (loadIfNot && !isLoading()) load();
        return false;
    }

    public AdListener getAdListener() { return adListener; }

    public void setEventListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * Both setters write the same field, so the later call replaces the earlier listener.
     */
    public void setListener(AdListener adListener) { this.adListener = adListener; }
}
