// Stand-in for the AdColony-like SDK's interstitial listener.
package adcallback;

public interface AdListener {
    void onAdLoaded(AdInfo adInfo);
    void onAdLoadFailed(AdError2 error);
    void onAdShown(AdInfo adInfo);
    void onAdShowFailed(AdInfo adInfo, AdError2 error);
    void onAdClicked(AdInfo adInfo);
    void onAdClosed(AdInfo adInfo);
}
