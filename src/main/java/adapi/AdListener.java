/*
 * Callbacks of an Ad; shown and closed are required, while click, request and load default to
 * doing nothing.
 */
package adapi;

public interface AdListener {
    void onAdShown(Ad ad);

    void onAdClosed(Ad ad);

    default void onAdClicked(Ad ad) {
    }

    default void onAdRequest(Ad ad) {
    }

    default void onAdLoaded(Ad ad) {
    }
}
