/*
 * Impression, click and close are required; BannerAdBase reports a fill through onAdLoaded before
 * any show.
 */
package adcore;

public interface BannerAdListener {
    default void onAdLoaded(BannerAdBase ad) {
    }

    void onAdImpression(BannerAdBase ad);

    default void onAdFailed(BannerAdBase ad) {
    }

    void onAdClicked(BannerAdBase ad);

    void onAdClosed(BannerAdBase ad);
}
