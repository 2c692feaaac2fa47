package app.ads;

public interface AdCallback {
    void onAdClicked2(String placement);

    void onAdLoadFailed2(String placement);

    void onAdLoaded2(String placement);

    void onAdDisplayed2(String placement);

    void onAdHidden2(String placement);

    default void onUserRewarded(String placement) {
    }

    default void onImpression(String placement) {
    }
}
