/*
 * Callbacks through which a waterfall entry reports load, show, click and close.
 */
package ads;

public interface WaterfallAdListener {
    void onAdLoaded(WaterfallAd ad);

    void onAdShown(WaterfallAd ad);

    void onAdClicked(WaterfallAd ad);

    void onAdClosed(WaterfallAd ad);
}
