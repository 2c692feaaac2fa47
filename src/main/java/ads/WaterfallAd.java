/*
 * Base class for waterfall entries: it adds a WaterfallAdListener to Ad.
 */
package ads;

import android.content.Context;

import adapi.Ad;

/** An entry of app.ads4.AdWaterfallManager's list: a priced ad unit reporting to a WaterfallAdListener. */
public abstract class WaterfallAd extends Ad {
    /**
     * Null until the waterfall sets it; entries check it before each call.
     */
    private WaterfallAdListener listener;

    public WaterfallAd(Context context, String adId) {
        super(context, adId);
    }

    public WaterfallAdListener getListener() { return listener; }

    public void setListener(WaterfallAdListener listener) { this.listener = listener; }
}
