/*
 * Callbacks for a splash's load, failure, show, click, close and impression, passing a name or
 * unit id.
 */
package adlisteners;

public interface SplashAdListener {
    void onLoaded(String name);

    void onLoadFailed(String name);

    void onShown(String name);

    void onClicked(String name);

    void onClosed(String name);

    void onImpression(String unitId);
}
