/*
 * Passes CLOSE, OPEN, IMPRESSION and FAIL to its InterstitialListener, FAIL as onShowFailed. CLICK
 * and REWARD are dropped and no fill is reported, so callers poll isReady.
 */
package adcore;

import android.content.Context;

import com.britelix.inmobi.sdk.ads.AdExecutor;

/** A unit of AdUnitManager's interstitial list; it shows over the current activity. */
public abstract class InterstitialBase extends SdkAd {
    private InterstitialListener listener;

    public InterstitialBase(Context context, String adId, int format) {
        super(context, adId, format);
    }

    public void setListener(InterstitialListener listener) { this.listener = listener; }

    public void show() { show(AdExecutor.getCurrentActivity(), ""); }

    @Override
    protected void dispatch(Event event) {
        if (listener == null) return;
        if (event == Event.CLOSE) listener.onClose(this);
        else if (event == Event.OPEN) listener.onOpen(this);
        else if (event == Event.IMPRESSION) listener.onImpression(this);
        else if (event == Event.FAIL) listener.onShowFailed(this);
    }
}
