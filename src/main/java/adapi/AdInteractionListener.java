/*
 * Callbacks of an AdShowable; shown, closed and clicked are required, and a failure defaults to
 * doing nothing.
 */
package adapi;

public interface AdInteractionListener {
    void onAdShown(AdShowable ad);

    void onAdClosed(AdShowable ad);

    void onAdClicked(AdShowable ad);

    default void onAdFailed(AdShowable ad) {
    }
}
