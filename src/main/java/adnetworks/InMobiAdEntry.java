/*
 * Wraps an AdColonyAdHolder interstitial as a waterfall entry. It loads on construction and
 * reloads after every close or failed show, reporting load, show, click and close to the waterfall
 * listener. No bid price is set here, and load failures are not reported to the listener.
 */
package adnetworks;

import android.app.Activity;
import android.content.Context;

import adapi.AdColonyAdHolder;
import ads.WaterfallAd;
import adcallback.AdError2;
import adcallback.AdInfo;

/**
 * The waterfall's InMobi interstitial from the AdColony SDK (com.newbmobi.adcolony), loaded at once and again
 * after each show.
 */
public class InMobiAdEntry extends WaterfallAd {
    private final AdColonyAdHolder ad = new AdColonyAdHolder(this) {
        // The listener hears each fill, including every automatic reload.
        @Override protected void onFilled() { if (getListener() != null) getListener().onAdLoaded(InMobiAdEntry.this); }
        @Override public void onAdShown(AdInfo info) { if (getListener() != null) getListener().onAdShown(InMobiAdEntry.this); }
        // A failed show only reloads, with no listener call.
        @Override public void onAdShowFailed(AdInfo info, AdError2 error) { load(); }
        @Override public void onAdClicked(AdInfo info) { if (getListener() != null) getListener().onAdClicked(InMobiAdEntry.this); }
        @Override public void onAdClosed(AdInfo info) {
            if (getListener() != null) getListener().onAdClosed(InMobiAdEntry.this);
            // Reports the close, then reloads for the next show.
            load();
        }
    };

    public InMobiAdEntry(Context context, String adId) {
        super(context, adId);
        // Loads during construction, before any listener can be set.
        load();
    }

    @Override
    public void load() { ad.loadAd(); }

    @Override
    public boolean isReady() { return ad.isAdReady(); }

    @Override
    public void show(Activity activity, String placement) { ad.showAd(); }
}
