/*
 * Three show callbacks, each given the unit as an AdEvent; BannerAdapter routes close, open and
 * impression here.
 */
package adcore;

public interface AdCallback {
    void onClose(AdEvent result);

    void onOpen(AdEvent result);

    void onImpression(AdEvent result);
}
