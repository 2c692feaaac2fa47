/*
 * Wraps a holder whose callbacks relay shows, failures, clicks and closes to the interaction
 * listener, passing this ad rather than the holder's info. The field initialiser creates the
 * holder before the constructor's load runs, so the first load has a holder to call. A failed show
 * or a close starts the next load, so the ad refills without the caller asking.
 */
package interstitials;

import android.content.Context;

import adapi.AdColonyAdHolder;
import adapi.AdShowable;
import adcallback.AdError2;
import adcallback.AdInfo;

/**
 * The default interstitial from the AdColony SDK (com.newbmobi.adcolony), loaded at once and again after each
 * show.
 */
public class DefaultInterstitialAd extends AdShowable {
    private final AdColonyAdHolder ad = new AdColonyAdHolder(this) {
        @Override public void onAdShown(AdInfo info) { if (getInteractionListener() != null) getInteractionListener().onAdShown(DefaultInterstitialAd.this); }
        @Override public void onAdShowFailed(AdInfo info, AdError2 error) {
            if (getInteractionListener() != null) getInteractionListener().onAdFailed(DefaultInterstitialAd.this);
            load();
        }
        @Override public void onAdClicked(AdInfo info) { if (getInteractionListener() != null) getInteractionListener().onAdClicked(DefaultInterstitialAd.this); }
        @Override public void onAdClosed(AdInfo info) {
            if (getInteractionListener() != null) getInteractionListener().onAdClosed(DefaultInterstitialAd.this);
            load();
        }
    };

    public DefaultInterstitialAd(Context context, String adId) {
        super(context, adId);
        load();
    }

    @Override
    public void load() { ad.loadAd(); }

    @Override
    public boolean isReady() { return ad.isAdReady(); }

    /**
     * isLoaded and isReady give the same answer, both taken from the holder.
     */
    @Override
    public boolean isLoaded() { return ad.isAdReady(); }

    @Override
    public void show() { ad.showAd(); }
}
