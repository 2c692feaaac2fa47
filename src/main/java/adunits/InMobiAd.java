/*
 * Adapts an AdColonyAdHolder to the Ad base and turns its AdInfo callbacks into listener events
 * for this Ad. A failed show starts a fresh load instead of calling the listener. A close notifies
 * the listener first and then reloads.
 */
package adunits;

import android.app.Activity;
import android.content.Context;

import adapi.Ad;
import adapi.AdColonyAdHolder;
import adcallback.AdError2;
import adcallback.AdInfo;

/**
 * The InMobi interstitial from the AdColony SDK (com.newbmobi.adcolony), loaded at once and again after each show.
 */
public class InMobiAd extends Ad {
    private final AdColonyAdHolder ad = new AdColonyAdHolder(this) {
        @Override protected void onFilled() { if (getAdListener() != null) getAdListener().onAdLoaded(InMobiAd.this); }
        @Override public void onAdShown(AdInfo info) { if (getAdListener() != null) getAdListener().onAdShown(InMobiAd.this); }
        // The failure is not passed to the listener; the AdInfo and error are dropped.
        @Override public void onAdShowFailed(AdInfo info, AdError2 error) { load(); }
        @Override public void onAdClicked(AdInfo info) { if (getAdListener() != null) getAdListener().onAdClicked(InMobiAd.this); }
        @Override public void onAdClosed(AdInfo info) {
            if (getAdListener() != null) getAdListener().onAdClosed(InMobiAd.this);
            load();
        }
    };

    public InMobiAd(Context context, String adId) {
        super(context, adId);
        load();
    }

    /**
     * Called from the constructor too, so the first request goes out before any listener can be
     * attached.
     */
    @Override
    public void load() { ad.loadAd(); }

    @Override
    public boolean isReady() { return ad.isAdReady(); }

    /**
     * Activity and placement are unused; the holder shows its own loaded ad.
     */
    @Override
    public void show(Activity activity, String placement) { ad.showAd(); }
}
