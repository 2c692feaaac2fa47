/*
 * AdItem.loadAd calls onAdLoaded synchronously on this listener; only the reward callback may be
 * left out.
 */
package adbase;

/** Hears an in-house ad unit's life: loaded, shown, clicked, closed and rewarded. */
public interface AdEventListener {
    void onAdLoaded(AdItem ad);

    void onAdShown(AdItem ad);

    void onAdClicked(AdItem ad);

    void onAdClosed(AdItem ad);

    default void onAdRewarded(AdItem ad) {
    }
}
