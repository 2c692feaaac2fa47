/*
 * Reports a fill through onAdLoaded and passes IMPRESSION, FAIL, CLICK and CLOSE to its
 * BannerAdListener; OPEN and REWARD are dropped.
 */
package adcore;

import android.content.Context;

import com.britelix.inmobi.sdk.ads.AdExecutor;

/** A unit of the waterfall's banner list; it shows over the current activity. */
public abstract class BannerAdBase extends SdkAd {
    private BannerAdListener listener;

    public BannerAdBase(Context context, String adId, int format) {
        super(context, adId, format);
    }

    public void setListener(BannerAdListener listener) { this.listener = listener; }

    /**
     * SdkAd.show does not use the activity argument, so a null current activity still shows; no
     * placement is passed.
     */
    public void show() { show(AdExecutor.getCurrentActivity(), ""); }

    @Override
    protected void onFilled() { if (listener != null) listener.onAdLoaded(this); }

    @Override
    protected void dispatch(Event event) {
        if (listener == null) return;
        if (event == Event.IMPRESSION) listener.onAdImpression(this);
        else if (event == Event.FAIL) listener.onAdFailed(this);
        else if (event == Event.CLICK) listener.onAdClicked(this);
        else if (event == Event.CLOSE) listener.onAdClosed(this);
    }
}
