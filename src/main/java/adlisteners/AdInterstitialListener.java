/*
 * Callbacks for an interstitial's load, show, click and close, each passing the Ad.
 */
package adlisteners;

import adapi.Ad;

public interface AdInterstitialListener {
    void onAdLoaded(Ad ad);

    void onAdShown(Ad ad);

    void onAdClicked(Ad ad);

    void onAdClosed(Ad ad);
}
