package adcore;

public interface AdEventListener {
    void onAdCompleted(FullscreenAdBase ad);

    void onAdFailed(FullscreenAdBase ad);

    void onAdImpression(FullscreenAdBase ad);

    void onAdStart(FullscreenAdBase ad);
}
