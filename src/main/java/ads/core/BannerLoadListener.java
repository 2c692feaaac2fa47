/*
 * Banner load callbacks, receiving either the loaded ad or an error code and message.
 */
package ads.core;

public interface BannerLoadListener {
    public void onLoaded(BannerAdBase ad);
    public void onError(int errorCode, String message);
}
