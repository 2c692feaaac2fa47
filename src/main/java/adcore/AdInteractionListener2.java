package adcore;

public interface AdInteractionListener2 {
    void onAdImpression(BannerAdBase ad);

    void onAdFailed(BannerAdBase ad);

    void onAdClicked(BannerAdBase ad);

    void onAdClosed(BannerAdBase ad);
}
