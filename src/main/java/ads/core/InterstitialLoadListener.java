/*
 * Interstitial load callbacks, receiving either the loaded ad or an error code and message.
 */
package ads.core;

public interface InterstitialLoadListener {
    public void onLoaded(InterstitialAdBase ad);
    public void onError(int errorCode, String message);
}
