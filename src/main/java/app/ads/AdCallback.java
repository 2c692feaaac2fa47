/*
 * Defines the placement-keyed ad events that the controllers forward; reward and impression
 * callbacks default to doing nothing, so implementers may skip them.
 */
package app.ads;

public interface AdCallback {
    void onAdClicked(String placement);

    void onAdLoadFailed(String placement);

    void onAdLoaded(String placement);

    void onAdDisplayed(String placement);

    void onAdHidden(String placement);

    default void onUserRewarded(String placement) {
    }

    default void onImpression(String placement) {
    }
}
