/*
 * Mirrors AdColonyAdHolder for the object built in the constructor. loadVideo marks the unit
 * loading and calls g on it, and this holder's f and c overrides clear that flag before handing
 * the info to the abstract onFilled or the error to onFailed. Unlike the interstitial holder it
 * writes no price to the unit, and its AdInfo and AdError2 come from admodel.
 */
package adapi;

import admodel.AdError2;
import admodel.AdInfo;
import com.newbmobi.adcolony.sdk.ads.video.d;
import com.newbmobi.adcolony.sdk.ads.video.e;

/**
 * Holds one ad unit's AdColony SDK (com.newbmobi.adcolony) rewarded video of the unit's id and its load state; the
 * unit hears the load and each show event.
 */
public abstract class AdColonyVideoHolder implements e {
    private final Ad unit;
    private final d video;

    protected AdColonyVideoHolder(Ad unit) {
        this.unit = unit;
        video = new d.a().c(unit.getAdId()).b(this).a();
    }

    /** The load has filled. */
    protected abstract void onFilled(AdInfo info);

    /** The load has failed. */
    protected void onFailed(AdError2 error) {
    }

    public void loadVideo() {
        unit.setLoading(true);
        video.g();
    }

    public boolean isVideoReady() { return video.f(); }

    public void showVideo() { video.h(); }

    @Override
    public void f(AdInfo info) {
        unit.setLoading(false);
        onFilled(info);
    }

    @Override
    public void c(AdError2 error) {
        unit.setLoading(false);
        onFailed(error);
    }

    /**
     * The remaining methods of e are left empty here; a subclass overrides the ones it needs.
     */
    @Override public void a(AdInfo info, AdError2 error) { }
    @Override public void b(AdInfo info) { }
    @Override public void d(AdInfo info) { }
    @Override public void e(AdInfo info) { }
    @Override public void g(AdInfo info) { }
}
