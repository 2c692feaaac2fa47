/*
 * Routes SdkAd's events to one FallbackAdListener, passing itself as the AdEvent. CLOSE, REWARD,
 * OPEN and IMPRESSION reach the listener; CLICK and FAIL are dropped, and nothing here calls
 * onVisibilityChanged. With no listener set, every event is ignored.
 */
package adcore;

import android.content.Context;

/** A unit of AdUnitManager's fallback list; its adapter is what it shows through (itself unless it hands on). */
public abstract class AdUnit extends SdkAd {
    private FallbackAdListener listener;

    public AdUnit(Context context, String adId, int format) {
        super(context, adId, format);
    }

    public void setListener(FallbackAdListener listener) { this.listener = listener; }

    public Object getAdapter() { return this; }

    @Override
    protected void dispatch(Event event) {
        if (listener == null) return;
        if (event == Event.CLOSE) listener.onClose(this);
        else if (event == Event.REWARD) listener.onReward(this);
        else if (event == Event.OPEN) listener.onOpen(this);
        else if (event == Event.IMPRESSION) listener.onImpression(this);
    }
}
