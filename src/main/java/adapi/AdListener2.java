package adapi;

public interface AdListener2 {
    void onAdShown(Ad ad);

    void onAdClosed(Ad ad);

    default void onAdClicked(Ad ad) {
    }

    default void onAdRequest(Ad ad) {
    }

    default void onAdLoaded(Ad ad) {
    }
}
