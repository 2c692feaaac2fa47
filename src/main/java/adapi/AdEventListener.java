/*
 * Callbacks of an AdBase; shown, closed and clicked are required, and rewarded, failed and loaded
 * default to doing nothing.
 */
package adapi;

public interface AdEventListener {
    void onAdShown(AdBase ad);

    void onAdClosed(AdBase ad);

    void onAdClicked(AdBase ad);

    default void onAdRewarded(AdBase ad) {
    }

    default void onAdFailed(AdBase ad) {
    }

    default void onAdLoaded(AdBase ad) {
    }
}
