/*
 * Abstract base for native ads shown through AdShowable. It keeps a placement id separate from the
 * unit id and reports loads through an untyped GenericLoadListener, and subclasses implement
 * load().
 */
package ads.core;

import android.content.Context;

import adapi.AdPlaybackListener;
import adapi.AdShowable;

public abstract class NativeAdBase extends AdShowable {
    private GenericLoadListener listener;
    private AdPlaybackListener adInstance;

    private String placementId = null;

    public NativeAdBase(Context context, String unitId, String placementId) {
        super(context, unitId);
        this.placementId = placementId;
    }

    public GenericLoadListener getListener() { return listener; }
    public String getPlacementId() { return placementId; }

    public void setListener(GenericLoadListener listener) { this.listener = listener; }

    public abstract void load();
}
