/*
 * Wraps an AdColonyAdHolder ad as a NativeAdBase shown full screen. Results go to two listeners:
 * fills and load errors to getListener(), and show, failed show, click and close to
 * getInteractionListener(). The ad loads when constructed and reloads after each close.
 */
package ads.custom;

import android.content.Context;

import adapi.AdColonyAdHolder;
import adcallback.AdError2;
import adcallback.AdInfo;
import ads.core.NativeAdBase;

/**
 * The custom native ad from the AdColony SDK (com.newbmobi.adcolony), shown full screen, loaded at once and again
 * after each show.
 */
public class CustomNativeAd extends NativeAdBase {
    private final AdColonyAdHolder ad = new AdColonyAdHolder(this) {
        @Override protected void onFilled() { if (getListener() != null) getListener().onLoaded(CustomNativeAd.this); }
        // The SDK's error code and message are passed to the load listener unchanged.
        @Override protected void onFailed(AdError2 error) {
            if (getListener() != null) getListener().onError(CustomNativeAd.this, error.getCode(), error.getMessage());
        }
        @Override public void onAdShown(AdInfo info) { if (getInteractionListener() != null) getInteractionListener().onAdShown(CustomNativeAd.this); }
        // A failed show is reported as onAdFailed, with no reload.
        @Override public void onAdShowFailed(AdInfo info, AdError2 error) { if (getInteractionListener() != null) getInteractionListener().onAdFailed(CustomNativeAd.this); }
        @Override public void onAdClicked(AdInfo info) { if (getInteractionListener() != null) getInteractionListener().onAdClicked(CustomNativeAd.this); }
        @Override public void onAdClosed(AdInfo info) {
            if (getInteractionListener() != null) getInteractionListener().onAdClosed(CustomNativeAd.this);
            // Reloads after the close is reported, so the next show has a fresh ad.
            load();
        }
    };

    public CustomNativeAd(Context context, String appKey, String appId, String appSecret) {
        // appId and appSecret go to the base class.
        super(context, appId, appSecret);
        // appKey is used only as the log tag.
        setLogTag(appKey);
        // Loads during construction, before any listener can be set.
        load();
    }

    @Override
    public void load() { ad.loadAd(); }

    @Override
    public boolean isReady() { return ad.isAdReady(); }

    @Override
    public boolean isLoaded() { return ad.isAdReady(); }

    @Override
    public void show() { ad.showAd(); }
}
