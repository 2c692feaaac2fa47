/*
 * Abstract base for ads that keep a placement id separate from the unit id passed to AdBase. Load
 * results go through an untyped GenericLoadListener, and subclasses implement load() and read the
 * listener through getListener().
 */
package ads.core;

import android.content.Context;

import adapi.AdBase;

public abstract class CustomAdBase extends AdBase {
    private GenericLoadListener listener;
    private String placementId = null;

    public CustomAdBase(Context context, String unitId, String placementId) {
        super(context, unitId);
        this.placementId = placementId;
    }

    public String getPlacementId() { return placementId; }

    public void setListener(GenericLoadListener listener) { this.listener = listener; }

    public GenericLoadListener getListener() { return listener; }
    public abstract void load();
}
