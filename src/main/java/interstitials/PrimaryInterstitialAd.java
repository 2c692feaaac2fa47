/*
 * Wraps a slot holder whose callbacks tell the interaction listener about impressions as shows,
 * errors as failures, and clicks and closes, always with this ad as the source. When the holder
 * fills, setBidPrice records the loaded ad's bid price. Any error and any close start a new load
 * of the same ad id. Readiness is just whether the holder holds an ad.
 */
package interstitials;

import android.content.Context;

import adapi.AdShowable;
import adapi.BigoAdHolder;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.InterstitialAd;

/**
 * The primary network interstitial from the Bigo Ads SDK, loaded at once and again after each show.
 */
public class PrimaryInterstitialAd extends AdShowable {
    private final BigoAdHolder ad = new BigoAdHolder(this, BigoAdHolder.INTERSTITIAL) {
        @Override
        protected void onFilled(InterstitialAd loaded) { setBidPrice(loaded.getBid().getPrice()); }

        @Override public void onAdError(AdError error) {
            if (getInteractionListener() != null) getInteractionListener().onAdFailed(PrimaryInterstitialAd.this);
            load();
        }
        @Override public void onAdImpression() { if (getInteractionListener() != null) getInteractionListener().onAdShown(PrimaryInterstitialAd.this); }
        @Override public void onAdClicked() { if (getInteractionListener() != null) getInteractionListener().onAdClicked(PrimaryInterstitialAd.this); }
        @Override public void onAdClosed() {
            if (getInteractionListener() != null) getInteractionListener().onAdClosed(PrimaryInterstitialAd.this);
            load();
        }
    };

    public PrimaryInterstitialAd(Context context, String adId) {
        super(context, adId);
        load();
    }

    @Override
    public void load() { ad.loadSlot(getAdId()); }

    @Override
    public boolean isReady() { return ad.isHeld(); }

    /**
     * Mirrors isReady.
     */
    @Override
    public boolean isLoaded() { return ad.isHeld(); }

    @Override
    public void show() { ad.play(); }
}
