/*
 * Abstract base for video ads on adapi.Ad. Subclasses implement load() and report through
 * VideoLoadListener. They may schedule timeoutTask after timeoutMillis (25 seconds) so a stalled
 * load ends in onError with code -1 and a message built around getAdId().
 */
package ads.core;

import android.content.Context;

import adapi.Ad;
import StringDecoder.StringDecoder;

public abstract class VideoAdBase extends Ad {
    protected Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // If no listener is set when the timeout fires, nothing is reported.
            if(getListener() != null)
                getListener().onError(-1, StringDecoder.decode(new byte[]{}, "") + VideoAdBase.this.getAdId() + StringDecoder.decode(new byte[]{}, ""));
        }
    };
    protected final long timeoutMillis = 25000;

    public VideoAdBase(Context context, String unitId, double bidPrice) {
        super(context, unitId);
        this.setBidPrice(bidPrice);
    }

    private VideoLoadListener listener;
    public VideoLoadListener getListener() { return listener; }
    public void setListener(VideoLoadListener listener) { this.listener = listener; }

    public abstract void load();
}
