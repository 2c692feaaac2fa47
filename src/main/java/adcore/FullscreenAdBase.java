/*
 * Reports a fill through onAdLoaded and renames SdkAd's events for its FullscreenAdListener: OPEN
 * becomes onAdStart and CLOSE onAdCompleted, while IMPRESSION, FAIL and CLICK keep their meaning.
 * REWARD is dropped, so a rewarded format shown through this family reports no reward.
 */
package adcore;

import android.content.Context;

/** A full-screen unit of the waterfall (AdWaterfallManager's fullscreen list). */
public abstract class FullscreenAdBase extends SdkAd {
    private FullscreenAdListener listener;

    public FullscreenAdBase(Context context, String adId, int format) {
        super(context, adId, format);
    }

    public void setListener(FullscreenAdListener listener) { this.listener = listener; }

    @Override
    protected void onFilled() { if (listener != null) listener.onAdLoaded(this); }

    @Override
    protected void dispatch(Event event) {
        if (listener == null) return;
        if (event == Event.OPEN) listener.onAdStart(this);
        else if (event == Event.IMPRESSION) listener.onAdImpression(this);
        else if (event == Event.CLOSE) listener.onAdCompleted(this);
        else if (event == Event.FAIL) listener.onAdFailed(this);
        else if (event == Event.CLICK) listener.onAdClicked(this);
    }
}
