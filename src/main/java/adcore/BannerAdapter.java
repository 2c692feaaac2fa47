/*
 * Passes CLOSE, OPEN and IMPRESSION to its AdCallback with itself as the AdEvent; CLICK, REWARD
 * and FAIL are dropped, and with no listener nothing is reported.
 */
package adcore;

import android.content.Context;

/** A unit of AdUnitManager's banner list; visible while the banner shows (a visible close earns the reward). */
public abstract class BannerAdapter extends SdkAd {
    /**
     * Public, and set neither by this class nor by SdkAd.
     */
    public boolean visible = false;
    private AdCallback listener;

    public BannerAdapter(Context context, String adId, int format) {
        super(context, adId, format);
    }

    public void setListener(AdCallback listener) { this.listener = listener; }

    @Override
    protected void dispatch(Event event) {
        if (listener == null) return;
        if (event == Event.CLOSE) listener.onClose(this);
        else if (event == Event.OPEN) listener.onOpen(this);
        else if (event == Event.IMPRESSION) listener.onImpression(this);
    }
}
