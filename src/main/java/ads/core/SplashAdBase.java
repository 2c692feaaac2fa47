/*
 * Abstract base for splash ads on adapi.Ad. It holds a placement id separate from the unit id, an
 * AdListener instance set by whoever drives playback, and a GenericLoadListener for load results.
 * Subclasses implement load().
 */
package ads.core;

import android.content.Context;

import adapi.Ad;
import adapi.AdListener;

public abstract class SplashAdBase extends Ad {
    private AdListener adInstance;
    private GenericLoadListener listener;
    private String placementId = null;

    public SplashAdBase(Context context, String unitId, String placementId) {
        super(context, unitId);
        this.placementId = placementId;
    }

    public String getPlacementId() { return placementId; }
    public AdListener getAdInstance() { return adInstance; }
    public void setListener(GenericLoadListener listener) { this.listener = listener; }
    public void setAdInstance(AdListener adInstance) { this.adInstance = adInstance; }

    public GenericLoadListener getListener() { return listener; }
    public abstract void load();
}
