// Drives the AdColony-like SDK stand-in (com.newbmobi.adcolony): the custom native ad, shown full screen, loaded at once and again after each show.
package ads.custom;

import android.content.Context;

import adcallback.AdError2;
import adcallback.AdInfo;
import adcallback.AdListener;
import ads.core.NativeAdBase;
import com.newbmobi.adcolony.sdk.ads.interstitial.InterstitialAd2;

public class CustomNativeAd extends NativeAdBase {
    private final InterstitialAd2 ad;

    public CustomNativeAd(Context context, String appKey, String appId, String appSecret) {
        super(context, appId, appSecret);
        setLogTag(appKey);
        ad = new InterstitialAd2.InterstitialAdBuilder().setPlacementId(appId).setListener(new AdListener() {
            @Override public void onAdLoaded(AdInfo info) {
                setLoading(false);
                setEcpm(info.getEcpm());
                if (getListener() != null) getListener().onLoaded(CustomNativeAd.this);
            }
            @Override public void onAdLoadFailed(AdError2 error) {
                setLoading(false);
                if (getListener() != null) getListener().onError(CustomNativeAd.this, error.getCode(), error.getMessage());
            }
            @Override public void onAdShown(AdInfo info) { if (getInteractionListener() != null) getInteractionListener().onAdShown(CustomNativeAd.this); }
            @Override public void onAdShowFailed(AdInfo info, AdError2 error) { if (getInteractionListener() != null) getInteractionListener().onAdFailed(CustomNativeAd.this); }
            @Override public void onAdClicked(AdInfo info) { if (getInteractionListener() != null) getInteractionListener().onAdClicked(CustomNativeAd.this); }
            @Override public void onAdClosed(AdInfo info) {
                if (getInteractionListener() != null) getInteractionListener().onAdClosed(CustomNativeAd.this);
                load();
            }
        }).build();
        load();
    }

    @Override
    public void load() {
        setLoading(true);
        ad.load();
    }

    @Override
    public boolean isReady() { return ad.isReady(); }

    @Override
    public boolean isLoaded() { return ad.isReady(); }

    @Override
    public void show() { ad.show(); }
}
