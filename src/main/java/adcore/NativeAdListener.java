/*
 * Only onAdFailed is required; NativeAdBase reports a fill through onAdLoaded and a FAIL through
 * onAdFailed.
 */
package adcore;

public interface NativeAdListener {
    default void onAdLoaded(NativeAdBase ad) {
    }

    default void onAdImpression(NativeAdBase ad) {
    }

    default void onAdClicked(NativeAdBase ad) {
    }

    void onAdFailed(NativeAdBase ad);

    default void onAdClosed(NativeAdBase ad) {
    }
}
