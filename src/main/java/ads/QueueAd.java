/*
 * Base class for queue items: it adds a QueueAdListener to AdBase and exposes a reload check.
 */
package ads;

import android.content.Context;

import adapi.AdBase;

/** An item of app.ads4.QueueAdManager's reload-on-close list, reporting to a QueueAdListener. */
public abstract class QueueAd extends AdBase {
    /**
     * Null until set; subclasses check it before each call.
     */
    private QueueAdListener listener;

    public QueueAd(Context context, String adId) {
        super(context, adId);
    }

    public QueueAdListener getListener() { return listener; }

    public void setListener(QueueAdListener listener) { this.listener = listener; }

    /**
     * Simply passes the force flag to AdBase.shouldRefresh and returns its answer.
     */
    public boolean needsReload(boolean force) { return shouldRefresh(force); }
}
