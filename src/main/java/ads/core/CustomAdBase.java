package ads.core;

import android.content.Context;

import adapi.AdBase;
import adapi.AdEventListener;

public abstract class CustomAdBase extends AdBase {
    private AdEventListener adView;
    private GenericLoadListener listener;
    private String placementId = null;

    public CustomAdBase(Context context, String unitId, String placementId) {
        super(context, unitId);
        this.placementId = placementId;
    }

    public String getPlacementId() { return placementId; }

    public AdEventListener getAdView() { return adView; }

    public void setListener(GenericLoadListener listener) { this.listener = listener; }

    public void setAdView(AdEventListener adView) { this.adView = adView; }

    public GenericLoadListener getListener() { return listener; }
    public abstract void load();
}
