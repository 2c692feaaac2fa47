package ads.reward;

import com.anythink.core.api.ATAdInfo;

import sg.bigo.ads.api.AdError;

/**
 * Callback interface for reward video ad lifecycle events.
 */
public interface RewardVideoListener {
    /** Called when the ad has been loaded, with the top ad info of the placement. */
    void onAdLoaded(ATAdInfo atAdInfo);
    /** Called when the user earns a reward for the video. */
    void onAdRewarded();
    /** Called when the ad is closed. */
    void onAdClosed();
    /** Called when the user taps the ad. */
    void onAdClicked();
    /** Called when the ad starts playing. */
    void onAdImpression();
    void onError(AdError error);
    void onAdError(AdError adError);
}
