// Stand-in for the AdColony-like SDK's interstitial: loads are filled on the main looper, a show plays shown and closed.
package com.newbmobi.adcolony.sdk.ads.interstitial;

import com.newbmobi.adcolony.sdk.NativeAdSdk;

import adcallback.AdError2;
import adcallback.AdInfo;
import adcallback.AdListener;

public class InterstitialAd2 {
    private final String placementId;
    private final AdListener listener;
    private AdInfo loaded;

    private InterstitialAd2(String placementId, AdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static class InterstitialAdBuilder {
        private String placementId;
        private AdListener listener;

        public InterstitialAdBuilder setPlacementId(String placementId) { this.placementId = placementId; return this; }
        public InterstitialAdBuilder setListener(AdListener listener) { this.listener = listener; return this; }
        public InterstitialAd2 build() { return new InterstitialAd2(placementId, listener); }
    }

    public void load() {
        NativeAdSdk.post(new Runnable() {
            @Override
            public void run() {
                loaded = new AdInfo(placementId, NativeAdSdk.fillEcpm);
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void show() {
        final AdInfo info = loaded;
        loaded = null;
        NativeAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    listener.onAdShowFailed(null, new AdError2(-1, "no ad ready for " + placementId));
                    return;
                }
                listener.onAdShown(info);
                listener.onAdClosed(info);
            }
        });
    }
}
