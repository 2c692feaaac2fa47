/*
 * An AdUnit that hands every call to an ExtraFullscreenAd built with the same id. It turns that
 * adapter's callbacks into this unit's dispatched events, so code that uses AdUnit hears OPEN,
 * IMPRESSION, FAIL, REWARD and CLOSE from the adapter. Loading, readiness, showing and the
 * placement all come from the adapter rather than from AdUnit's own state.
 */
package adplatform;

import android.app.Activity;
import android.content.Context;

import adcore.FullscreenAdListener;
import adcore.AdUnit;
import adcore.FullscreenAdBase;
import adunits.ExtraFullscreenAd;

/**
 * AdUnitManager's video fallback unit, handing on to adunits.ExtraFullscreenAd (a Bigo Ads SDK interstitial); a video
 * played through earns the reward.
 */
public class VideoAdUnit extends AdUnit {
    /**
     * Created in the constructor with this unit's id; it is the only place this unit's state
     * lives.
     */
    private final ExtraFullscreenAd adapter;

    public VideoAdUnit(Context context, String adId) {
        super(context, adId, BIGO_INTERSTITIAL);
        adapter = new ExtraFullscreenAd(context, adId);
        // The listener is set before any load, so no adapter callback is missed.
        adapter.setListener(new FullscreenAdListener() {
            // Completion dispatches REWARD and then CLOSE, so the reward arrives before dismissal.
            // Only completion dispatches CLOSE from here.
            @Override public void onAdCompleted(FullscreenAdBase ad) { dispatch(Event.REWARD); dispatch(Event.CLOSE); }
            // Failure dispatches FAIL only; the listener starts no reload.
            @Override public void onAdFailed(FullscreenAdBase ad) { dispatch(Event.FAIL); }
            @Override public void onAdImpression(FullscreenAdBase ad) { dispatch(Event.IMPRESSION); }
            @Override public void onAdStart(FullscreenAdBase ad) { dispatch(Event.OPEN); }
        });
    }

    @Override
    public Object getAdapter() { return adapter; }

    @Override
    public void load() { adapter.load(); }

    @Override
    public boolean isReady() { return adapter.isReady(); }

    @Override
    public boolean isLoading() { return adapter.isLoading(); }

    @Override
    public void show(Activity activity, String placement) { adapter.show(activity, placement); }

    @Override
    public String getPlacement() { return adapter.getPlacement(); }
}
