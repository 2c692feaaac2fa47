package adcore;

public interface AdListener2 {
    void onAdImpression(NativeAdBase ad);

    void onAdClicked(NativeAdBase ad);

    void onAdFailed(NativeAdBase ad);
}
