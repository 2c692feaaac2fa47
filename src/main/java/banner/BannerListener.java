/*
 * Receives a banner placement's load, show, click and failure events.
 */
package banner;

public interface BannerListener {
    void onLoaded(String placement);

    void onShown(String placement);

    void onClicked(String placement);

    void onFailed(String placement);
}
