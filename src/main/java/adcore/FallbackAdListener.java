/*
 * AdUnit routes close, reward, open and impression events here; onVisibilityChanged is not among
 * them.
 */
package adcore;

public interface FallbackAdListener {
    void onClose(AdEvent result);

    void onReward(AdEvent result);

    void onOpen(AdEvent result);

    void onImpression(AdEvent result);

    void onVisibilityChanged(AdEvent result, boolean value);
}
