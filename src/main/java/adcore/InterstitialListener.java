/*
 * All four callbacks are required; InterstitialBase calls onShowFailed on a FAIL event, including
 * a show with nothing held.
 */
package adcore;

public interface InterstitialListener {
    void onClose(InterstitialBase unit);

    void onOpen(InterstitialBase unit);

    void onImpression(InterstitialBase unit);

    void onShowFailed(InterstitialBase unit);
}
