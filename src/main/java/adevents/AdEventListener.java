/*
 * Callbacks for an ad's lifecycle, each carrying a type or placement string; cancel and click have
 * empty defaults, so implementers need only the other five.
 */
package adevents;

/** Hears an ad's events by the ad type or placement it was shown at. */
public interface AdEventListener {
    default void onAdCancelled(String adType) {
    }

    default void onAdClicked(String adType) {
    }

    void onAdShown(String adType);

    void onAdRewarded(String adType);

    void onAdFailed(String adType);

    void onAdImpression(String adType);

    void onAdDismissed(String adType);
}
