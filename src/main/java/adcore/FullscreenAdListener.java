/*
 * Only completion and impression are required; FullscreenAdBase calls onAdCompleted on close and
 * onAdStart on open.
 */
package adcore;

public interface FullscreenAdListener {
    default void onAdLoaded(FullscreenAdBase ad) {
    }

    void onAdCompleted(FullscreenAdBase ad);

    default void onAdFailed(FullscreenAdBase ad) {
    }

    void onAdImpression(FullscreenAdBase ad);

    default void onAdStart(FullscreenAdBase ad) {
    }

    default void onAdClicked(FullscreenAdBase ad) {
    }
}
