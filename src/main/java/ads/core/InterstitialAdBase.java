/*
 * Abstract base for interstitial ads. Subclasses implement load() and report through
 * InterstitialLoadListener. They may schedule timeoutTask after timeoutMillis (25 seconds) so a
 * stalled load ends in onError with code -1 and a message built around getAdId().
 */
package ads.core;

import android.content.Context;

import adapi.AdBase;
import StringDecoder.StringDecoder;

public abstract class InterstitialAdBase extends AdBase {
    protected Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // If no listener is set when the timeout fires, it is skipped.
            if(getListener() != null)
                getListener().onError(-1, StringDecoder.decode(new byte[]{}, "") + InterstitialAdBase.this.getAdId() + StringDecoder.decode(new byte[]{}, ""));
        }
    };
    protected final long timeoutMillis = 25000;

    public InterstitialAdBase(Context context, String unitId, double bidPrice) {
        super(context, unitId);
        this.setBidPrice(bidPrice);
    }

    private InterstitialLoadListener listener;
    public InterstitialLoadListener getListener() { return listener; }
    public void setListener(InterstitialLoadListener listener) { this.listener = listener; }

    public abstract void load();
}
