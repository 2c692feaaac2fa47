/*
 * Video load callbacks, receiving either the loaded ad or an error code and message.
 */
package ads.core;

public interface VideoLoadListener {
    public void onLoaded(VideoAdBase ad);
    public void onError(int errorCode, String message);
}
