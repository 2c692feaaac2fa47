/*
 * Reports a fill through onAdLoaded and passes IMPRESSION, CLICK, FAIL and CLOSE to its
 * NativeAdListener; OPEN and REWARD are dropped. Without a listener the fill and every event go
 * unheard, though the unit still loads and reloads.
 */
package adcore;

import android.content.Context;

/** A unit of the waterfall's native list. */
public abstract class NativeAdBase extends SdkAd {
    private NativeAdListener listener;

    public NativeAdBase(Context context, String adId, int format) {
        super(context, adId, format);
    }

    public void setListener(NativeAdListener listener) { this.listener = listener; }

    @Override
    protected void onFilled() { if (listener != null) listener.onAdLoaded(this); }

    @Override
    protected void dispatch(Event event) {
        if (listener == null) return;
        if (event == Event.IMPRESSION) listener.onAdImpression(this);
        else if (event == Event.CLICK) listener.onAdClicked(this);
        else if (event == Event.FAIL) listener.onAdFailed(this);
        else if (event == Event.CLOSE) listener.onAdClosed(this);
    }
}
