/*
 * Abstract base for banner ads on AdShowable. A subclass implements load(), reports results
 * through BannerLoadListener, and can schedule timeoutTask after timeoutMillis so a stalled load
 * ends in onError with code -1. The unit id also serves as the placement id that getAdId()
 * returns.
 */
package ads.core;

import android.content.Context;
import android.view.ViewGroup;

import adapi.AdPlaybackListener;
import adapi.AdShowable;
import StringDecoder.StringDecoder;

public abstract class BannerAdBase extends AdShowable {
    private BannerLoadListener listener;
    private AdPlaybackListener adInstance;
    protected Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // If no listener is set when the timeout fires, it does nothing.
            if(getListener() != null)
                getListener().onError(-1, StringDecoder.decode(new byte[]{}, "") + BannerAdBase.this.getAdId() + StringDecoder.decode(new byte[]{}, ""));
        }
    };
    protected final long timeoutMillis = 25000;
    protected String placementId = "";
    /**
     * The banner fills its parent in both directions by default.
     */
    protected ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public BannerAdBase(Context context, String unitId, double bidPrice) {
        super(context, unitId);
        this.setBidPrice(bidPrice);
        // Kept so that getAdId() returns the unit id passed to the constructor.
        this.placementId = unitId;
    }
    public AdPlaybackListener getAdInstance() { return adInstance; }
    public BannerLoadListener getListener() { return listener; }

    public void setListener(BannerLoadListener listener) { this.listener = listener; }

    public void setAdInstance(AdPlaybackListener adInstance) { this.adInstance = adInstance; }

    public abstract void load();
    @Override
    public String getAdId() {
        return placementId;
    }
}
