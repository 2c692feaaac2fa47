// Stand-in for the Bigo Ads SDK's splash ad: a show finishes once it has played.
package sg.bigo.ads.api;

public class SplashAd extends InterstitialAd {
    public SplashAd(AdBid bid) {
        super(bid);
    }

    @Override
    protected void played(AdInteractionListener listener) {
        if (listener instanceof SplashAdInteractionListener) ((SplashAdInteractionListener) listener).onAdFinished();
    }
}
