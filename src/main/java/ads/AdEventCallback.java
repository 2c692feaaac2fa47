/*
 * Callback contract through which an ad wrapper forwards load, display and error events.
 */
package ads;

import sg.bigo.ads.api.AdError;

public interface AdEventCallback<T> {
    void onAdError(AdError error);
    void onAdImpression();
    void onAdLoaded(T ad);
    void onAdClicked();
    void onError(AdError error);
    void onAdRewarded();
    void onAdClosed();
}
